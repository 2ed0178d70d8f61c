/*
 * Builds a settings list of several row kinds from AlbumServiceItem. init maps each item type code
 * to a layout, and convert sends each item by itemType() to a bind method. Each bind method wraps
 * the reused view in its view binding, tags the root with itemId, fills the texts and sets up
 * clicks. A click first writes any new switch or checkbox state into the item, then hands the item
 * to the WorkStateListener. Content rows finish with applyItemBackground, which sets padding, top
 * margin and a grouped background from backgroundType, using padding sizes converted from dp once
 * in init.
 */
package care.viewer.adapter

import android.graphics.Typeface
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import androidx.appcompat.widget.SwitchCompat
import androidx.core.content.ContextCompat
import app.databinding.ActionSwitchItemBinding
import app.databinding.ItemActionBottomStubBinding
import app.databinding.ItemActionNextBinding
import app.databinding.ItemActionRadioLayoutBinding
import app.databinding.ItemActionUnknowStubBinding
import app.databinding.TopStubBinding
import app.packages.DensityUtil
import app.work.state.AlbumServiceItem
import app.work.state.WorkStateListener
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.hm.base.BaseApplication
import com.hm.base.R
import com.hm.bus.adapter.BaseActionViewHolder
import com.hm.hrouter.utils.TextUtils
import logging.AppLogger

class SettingActionAdapter(private val paddingDp: Float = 15f) : BaseMultiItemQuickAdapter<AlbumServiceItem, BaseActionViewHolder>() {
    /**
     * Optional: when no listener is set, clicks still change the item's switch or checkbox state
     * but notify no one.
     */
    private var listener : WorkStateListener?=null
    /**
     * Horizontal padding is fixed at 20dp and vertical padding comes from paddingDp (15dp by
     * default); both are stored in pixels.
     */
    private var horizontalPadding = 0
    private var verticalPadding = 0

    init {
        horizontalPadding = DensityUtil.dp2px(BaseApplication.getInstance(), 20f)
        verticalPadding = DensityUtil.dp2px(BaseApplication.getInstance(), paddingDp)
        // Types 17 and 18 share the same layout but are filled by different bind methods. Type 0
        // uses the unknown stub.
        addItemType(0, com.torrelia.care.viewer.R.layout.item_action_unknow_stub_layout)
        addItemType(1, com.torrelia.care.viewer.R.layout.item_action_top_stub_layout)
        addItemType(2, com.torrelia.care.viewer.R.layout.item_action_bottom_stub_layout)
        addItemType(16, com.torrelia.care.viewer.R.layout.item_action_switch_layout)
        addItemType(17, com.torrelia.care.viewer.R.layout.item_action_next_layout)
        addItemType(18, com.torrelia.care.viewer.R.layout.item_action_next_layout)
        addItemType(19, com.torrelia.care.viewer.R.layout.item_action_radio_layout)
    }


    fun setListener(listener: WorkStateListener){
        this.listener = listener
    }

    override fun convert(helper: BaseActionViewHolder, item: AlbumServiceItem) {
        // Any item type other than 1, 2, 16, 17, 18 or 19, including 0, goes to bindUnknownStub.
        when (item.itemType()) {
            1 -> {
                bindTopStub(helper, item)
            }

            2 -> {
                bindBottomStub(helper, item)
            }

            16 -> {
                bindSwitchItem(helper, item)
            }
            17 -> {
                bindNextItem(helper, item)
            }

            18 -> {
                bindNextItemWithSubtitle(helper, item)
            }

            19 -> {
                bindRadioItem(helper, item)
            }
            else -> {
                bindUnknownStub(helper, item)
            }
        }
    }

    /**
     * Stub rows are only tagged; they get no text, click handling or background.
     */
    fun bindBottomStub(helper: BaseActionViewHolder, item: AlbumServiceItem) {
        val binding = ItemActionBottomStubBinding.bind(helper.itemView)
        binding.root.tag = item.itemId()
    }

    /**
     * Unlike the subtitle variant, the tips text is always shown and colored, and the arrow icon
     * is always set.
     */
    fun bindNextItem(helper: BaseActionViewHolder, item: AlbumServiceItem) {
        val binding = ItemActionNextBinding.bind(helper.itemView)
        binding.root.tag = item.itemId()
        binding.ianTitleTv.text = item.title().toString()
        binding.ianTitleTv.typeface = Typeface.defaultFromStyle(item.titleStyle())

        // An empty subtitle is hidden instead of being shown as a blank line.
        if (TextUtils.isEmpty(item.subTitle())) {
            binding.ianSubTitleTv.visibility = View.GONE
        } else {
            binding.ianSubTitleTv.visibility = View.VISIBLE
            binding.ianSubTitleTv.text = item.subTitle().toString()
        }
        binding.ianTipsTv.text = item.tips().toString()
        // tipsColor and iconRes are resource ids, and -1 selects the defaults: color_999999 for
        // the tips and the next_grey arrow.
        if (item.tipsColor() != -1) {
            binding.ianTipsTv.setTextColor(ContextCompat.getColor(BaseApplication.getInstance(), item.tipsColor()))
        } else {
            binding.ianTipsTv.setTextColor(ContextCompat.getColor(BaseApplication.getInstance(), R.color.color_999999))
        }
        if (item.iconRes() != -1) {
            binding.ianNextIv.background = ContextCompat.getDrawable(BaseApplication.getInstance(), item.iconRes())
        } else {
            binding.ianNextIv.background =
                ContextCompat.getDrawable(BaseApplication.getInstance(), com.hm.adbase.R.mipmap.next_grey)
        }

        binding.root.setOnClickListener {
            listener?.onStateEvent(item)
        }
        applyItemBackground(item.backgroundType(), binding.ianRootCl)
    }

    /**
     * Fills the shared next layout differently: empty tips are hidden, the arrow is always hidden
     * and the tips color is left untouched.
     */
    fun bindNextItemWithSubtitle(helper: BaseActionViewHolder, item: AlbumServiceItem) {
        val binding = ItemActionNextBinding.bind(helper.itemView)
        binding.root.tag = item.itemId()
        binding.ianTitleTv.text = item.title()
        binding.ianTitleTv.typeface = Typeface.defaultFromStyle(item.titleStyle())
        if (TextUtils.isEmpty(item.subTitle())) {
            binding.ianSubTitleTv.visibility = View.GONE
        } else {
            binding.ianSubTitleTv.visibility = View.VISIBLE
            binding.ianSubTitleTv.text = item.subTitle().toString()
        }
        if (TextUtils.isEmpty(item.tips())) {
            binding.ianTipsTv.visibility = View.GONE
        } else {
            binding.ianTipsTv.visibility = View.VISIBLE
            binding.ianTipsTv.text = item.tips().toString()
        }

        binding.ianNextIv.visibility = View.GONE

        binding.root.setOnClickListener {
            listener?.onStateEvent(item)
        }
        applyItemBackground(item.backgroundType(), binding.ianRootCl)
    }

    /**
     * The subtitle is set even when it is empty, because this layout never hides it.
     */
    fun bindSwitchItem(helper: BaseActionViewHolder, item: AlbumServiceItem) {
        val binding = ActionSwitchItemBinding.bind(helper.itemView)
        binding.root.tag = item.itemId()
        binding.iasTitleTv.text = item.title().toString()
        binding.iasSubTitleTv.text = item.subTitle().toString()
        // Setting isChecked in code does not fire the click listener, so only a user tap writes
        // isSwitchOn and notifies the listener.
        binding.iasSwitch.isChecked = item.isSwitchOn
            binding.iasTitleTv.typeface = Typeface.defaultFromStyle(item.titleStyle())

        binding.iasSwitch.setOnClickListener { v ->
            AppLogger.log(TAG, "Switch onClick")
            // A tap has already toggled the switch by the time the click listener runs, so
            // isChecked is the new state.
            val isChecked = (v as SwitchCompat).isChecked
            item.isSwitchOn = isChecked

            listener?.onStateEvent(item)
        }

        // Only logs; it also fires for the isChecked assignment when a view that already has this
        // listener is bound again. Item state is written only by the click listener.
        binding.iasSwitch.setOnCheckedChangeListener { buttonView, isChecked ->
            AppLogger.log(TAG, "Switch OnCheckedChange")
        }
        applyItemBackground(item.backgroundType(), binding.contentLayout)
    }

    /**
     * Uses the same pattern as the switch row, with a CheckBox and item.isChecked in place of
     * isSwitchOn.
     */
    fun bindRadioItem(helper: BaseActionViewHolder, item: AlbumServiceItem) {
        val binding = ItemActionRadioLayoutBinding.bind(helper.itemView)
        binding.root.tag = item.itemId()
        binding.ianTitleTv.text = item.title()
        binding.ianTitleTv.typeface = Typeface.defaultFromStyle(item.titleStyle())
        binding.ianSubTitleTv.text = item.subTitle()
        binding.iaRadioCheckbox.isChecked = item.isChecked
        binding.iaRadioCheckbox.setOnClickListener { v ->
            item.isChecked = (v as CheckBox).isChecked
            listener?.onStateEvent(item)
        }
        applyItemBackground(item.backgroundType(), binding.container)
    }

    fun bindTopStub(helper: BaseActionViewHolder, item: AlbumServiceItem) {
        val binding = TopStubBinding.bind(helper.itemView)
        binding.root.tag = item.itemId()
    }

    fun bindUnknownStub(helper: BaseActionViewHolder, item: AlbumServiceItem) {
        val binding = ItemActionUnknowStubBinding.bind(helper.itemView)
        binding.root.tag = item.itemId()
    }
    override fun onViewRecycled(holder: BaseActionViewHolder) {
        super.onViewRecycled(holder)
    }

    /**
     * backgroundType 0 is the top row and gets a 15dp top margin. 1 is a middle row and 2 a bottom
     * row; both clear the top margin. Any other value gets a single rounded background plus the top
     * margin. Every branch applies the same padding.
     */
    fun applyItemBackground(backgroundType: Int, view: View) {
        // The cast requires the parent to supply MarginLayoutParams, or it throws
        // ClassCastException.
        val layoutParams = view.layoutParams as ViewGroup.MarginLayoutParams
        when (backgroundType) {
            0 -> {
                view.setPadding(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding)
                layoutParams.topMargin = DensityUtil.dp2px(BaseApplication.getInstance(), 15f)
                // The params are assigned back so that the view is laid out again with the changed
                // margin.
                view.layoutParams = layoutParams
                view.background =
                    ContextCompat.getDrawable(BaseApplication.getInstance(), com.torrelia.care.viewer.R.drawable.action_top_item_bg)
            }

            // For example, with paddingDp 15 a middle row gets 20dp side padding, 15dp top and
            // bottom padding and no top margin, so it sits flush with the row above.
            1 -> {
                view.setPadding(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding)
                layoutParams.topMargin = 0
                view.layoutParams = layoutParams
                view.background =
                    ContextCompat.getDrawable(BaseApplication.getInstance(), com.torrelia.care.viewer.R.drawable.action_middle_item_bg)
            }

            2 -> {
                view.setPadding(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding)
                layoutParams.topMargin = 0
                view.layoutParams = layoutParams
                view.background =
                    ContextCompat.getDrawable(BaseApplication.getInstance(), com.torrelia.care.viewer.R.drawable.action_bottom_item_bg)
            }

            else -> {
                view.setPadding(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding)
                layoutParams.topMargin = DensityUtil.dp2px(BaseApplication.getInstance(), 15f)
                view.layoutParams = layoutParams
                view.background =
                    ContextCompat.getDrawable(BaseApplication.getInstance(), com.torrelia.care.viewer.R.drawable.action_single_radius_15_item_bg)
            }
        }
    }

    companion object {
        /**
         * Log tag used by the switch listeners.
         */
        private const val TAG = "SettingActionAdapter"
    }

}
