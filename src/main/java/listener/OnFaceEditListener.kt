package listener

import com.torrelia.face_manage.model.FaceLabelModel

/**
 * Told when a face label was renamed, merged or deleted on the face capture page; the page reports
 * it as onFaceEdited, the face list takes it as onFaceEdit.
 */
interface OnFaceEditListener {
    fun onFaceEdit(faceModel: FaceLabelModel)

    fun onFaceEdited(faceModel: FaceLabelModel) = onFaceEdit(faceModel)
}
