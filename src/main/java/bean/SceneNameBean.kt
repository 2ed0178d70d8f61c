package bean

/** A suggested device name (a place in the home) offered when naming a device. */
class SceneNameBean {
    var name: String? = null
}
