/*
 * Static helpers for resources: a colour state list is looked up through ContextCompat, and a
 * drawable through appcompat's ResourceManagerInternal. The class-level lint suppression covers
 * the restricted-API use of that manager.
 */
package compat;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;

import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.ResourceManagerInternal;

import androidx.core.content.ContextCompat;

/**
 * 资源获取辅助类
 */
@SuppressLint("RestrictedAPI")
public final class ResourceHelper {
    /**
     * 获取颜色列表
     *
     * @param context  context
     * @param colorRes 颜色资源ID
     * @return 颜色列表
     */
    public static ColorStateList getColorStateList(@NonNull Context context, @ColorRes int colorRes) {
        // ContextCompat picks the lookup that suits the running API level, and may return null
        // when the resource cannot be resolved.
        return ContextCompat.getColorStateList(context, colorRes);
    }

    /**
     * 获取图片资源
     *
     * @param context 上下文
     * @param resId   资源id
     * @return 图片资源drawable
     */
    @Nullable
    public static Drawable getDrawable(@NonNull Context context, @DrawableRes int resId) {
        // Goes through the process-wide ResourceManagerInternal singleton rather than the
        // context's own resources; the result is nullable, so callers must check it.
        return ResourceManagerInternal.get().getDrawable(context, resId);
    }
}
