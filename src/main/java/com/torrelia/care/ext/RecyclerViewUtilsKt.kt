/*
 * Extension helpers that set up a RecyclerView or SwipeRecyclerView in one call, and switch a
 * BaseQuickAdapter's item animation by a numeric index.
 */
package com.torrelia.care.ext

import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.yanzhenjie.recyclerview.SwipeRecyclerView

/**
 * 绑定 [RecyclerView]
 */
fun RecyclerView.bindRecyclerView(layoutManger: RecyclerView.LayoutManager, bindAdapter: RecyclerView.Adapter<*>, nestedScrollingEnabled: Boolean = true): RecyclerView {
    apply {
        layoutManager = layoutManger
        // Tells RecyclerView that adapter content changes never alter its own size, so it can skip
        // some relayouts.
        setHasFixedSize(true)
        adapter = bindAdapter
        isNestedScrollingEnabled = nestedScrollingEnabled
    }
    return this
}

/**
 * 绑定 [SwipeRecyclerView]
 */
fun SwipeRecyclerView.bindSwipeRecyclerView(layoutManger: RecyclerView.LayoutManager, bindAdapter: RecyclerView.Adapter<*>, nestedScrollingEnabled: Boolean = true): SwipeRecyclerView {
    apply {
        layoutManager = layoutManger
        setHasFixedSize(true)
        adapter = bindAdapter
        isNestedScrollingEnabled = nestedScrollingEnabled
    }
    return this
}

/**
 * [BaseQuickAdapter] 设置 item 动画
 */
fun BaseQuickAdapter<*, *>.setAdapterAnimation(index: Int) {
    if (index == 0) {
        this.animationEnable = false
    } else {
        this.animationEnable = true
        // Index n selects AnimationType entry n-1, so 1 picks the first type. A negative index, or
        // one larger than the number of types, throws.
        this.setAnimationWithDefault(BaseQuickAdapter.AnimationType.values()[index - 1])
    }
}
