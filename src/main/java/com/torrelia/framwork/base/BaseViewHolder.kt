/*
 * RecyclerView row holder whose subclasses fill itemView from one item of type T.
 */
package com.torrelia.framwork.base

import android.view.View

import androidx.recyclerview.widget.RecyclerView

abstract class BaseViewHolder<in T>(itemView: View) : RecyclerView.ViewHolder(itemView) {

    abstract fun bind(item: T)
}
