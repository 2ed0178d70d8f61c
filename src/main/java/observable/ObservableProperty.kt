/*
 * Stores a delegated property's value and lets subclasses veto or react to writes: setValue asks
 * beforeChange first, stores the new value only if it returns true, then passes old and new values
 * to afterChange.
 */
package observable

import kotlin.reflect.KProperty

/**
 * 可以监听属性值变化的属性代理抽象类
 * 我们想要自然也可以仿照其中的写法写个其他监听处理的属性代理实现类
 */
abstract class ObservableProperty<V>(initialValue: V) : PropertyDelegate<Any?, V> {
    private var value: V = initialValue

    override fun getValue(thisRef: Any?, property: KProperty<*>): V = value

    override fun setValue(thisRef: Any?, property: KProperty<*>, value: V) {
        // 在属性修改前修改处理
        val oldValue = this.value
        if (!beforeChange(property, oldValue, value)) return// 如果虚属性中返回阻止修改则退出,不设置值
        // afterChange is reached only when the value was actually stored.
        this.value = value
        // 在属性修修改后处理
        afterChange(property, oldValue, value)
    }

    override fun toString() = "ObservableProperty(value=$value)"

    /**
     * 在属性修改前修改处理
     * @return       返回 false 时字段不会更改
     */
    protected open fun beforeChange(property: KProperty<*>, oldValue: V, newValue: V) =
        true

    /**
     * 在属性修修改后处理
     */
    protected open fun afterChange(property: KProperty<*>, oldValue: V, newValue: V) {}
}
