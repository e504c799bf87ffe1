/*
 * Hosts a row of channel news pages in a ViewPager2, with a TabLayout above it. onViewCreated only
 * reads the status-bar flag from the arguments, and the real setup waits for onVisibleFirst. That
 * setup applies the status bar settings, builds one NewsListFragment2 per channel id, wires the
 * pager and its page callback, and then attaches the tab mediator. The channel name and id lists
 * drive both the page count and the tab labels. tabViews holds the extra text views that the page
 * callback recolors.
 */
package com.vivo.didils.fragment

import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.selrorio.BottomBarSettings
import com.blankj.utilcode.util.BarUtils
import com.google.android.material.tabs.TabLayoutMediator
import com.ixverex.base.fragment.VisibilityFragment
import com.ixverex.wifi_fast.StringDecoder
import com.vivo.didils.databinding.FragmentBaiduNewsListBinding

/**
 * 百度新闻列表
 */
class BaiduNewsListFragment : VisibilityFragment<FragmentBaiduNewsListBinding>() {

    companion object {

        /**
         * Text size in sp, given to each tab's custom TextView.
         */
        private const val normalSize = 14f

        private val TAG = StringDecoder.decode(byteArrayOf(), byteArrayOf())

        private val KEY_TYPE = StringDecoder.decode(byteArrayOf(), byteArrayOf())

        private val KEY_NOT_SHOW_STATUS_BAR = StringDecoder.decode(byteArrayOf(), byteArrayOf())

        /**
         * The values are read back in onViewCreated: passing notShowStatusBar true makes
         * isShowStatusBar false there.
         */
        @JvmStatic
        fun newInstance(type: String? = null, notShowStatusBar: Boolean) = BaiduNewsListFragment().apply {
            arguments = Bundle().apply {
                putString(KEY_TYPE, type)
                putBoolean(KEY_NOT_SHOW_STATUS_BAR, notShowStatusBar)
            }
        }
    }

    // 通道名
    private val mChannelNameList = arrayListOf<String>()

    // 通道id
    private val mChannelIdList = arrayListOf<String>()

    // 通道页面
    private var mChannelFragments = mutableListOf<Fragment>()

    // tabLayout文字
    private var tabViews = arrayListOf<TextView>()

    // page适配器
    private lateinit var mChannelPagerAdapter: ChannelPagerAdapter

    // 选中
    private var activeColor = Color.parseColor(StringDecoder.decode(byteArrayOf(), byteArrayOf()))

    // 未选中
    private var normalColor = Color.parseColor(StringDecoder.decode(byteArrayOf(), byteArrayOf()))

    /**
     * Index of the page most recently selected; the page callback writes it.
     */
    private var mPosition = 0

    // 绑定tab
    private lateinit var mediator: TabLayoutMediator

    // 是否显示状态栏
    private var isShowStatusBar = true

    /**
     * Does nothing unless isShowStatusBar is set. Otherwise it makes the status bar visible and
     * turns its light mode off.
     */
    private fun addStatusBarHeight() {
        if (!isShowStatusBar) return
        activity?.run {
            BarUtils.setStatusBarVisibility(this, true)
            BarUtils.setStatusBarLightMode(this, false)
        }
        binding?.run {
            tabLayout?.post {
            }
        }
    }

    /**
     * Adds one page per channel id, in the same order, so page index equals id index. An id that
     * is not numeric makes toInt throw NumberFormatException.
     */
    private fun initChannelFragments() {
        mChannelIdList.forEach { id ->
            mChannelFragments.add(NewsListFragment2.newInstance(context, id.toInt()))
        }
    }

    private fun initRecycleView() {
        // If the fragment is detached, this returns before the adapter is set, and
        // mChannelPagerAdapter stays uninitialized.
        val activity = activity ?: return
        mChannelPagerAdapter = ChannelPagerAdapter(mChannelFragments, activity)
        // Swiping is off, so pages change only through the tabs.
        binding.viewPager.isUserInputEnabled = false
        binding.viewPager?.apply {
            // ViewPager2 keeps its pages in an internal RecyclerView at child 0. The safe cast
            // skips this step if that child is something else.
            try {
                (getChildAt(0) as? RecyclerView)?.apply {
                    clipChildren = false
                    clipToPadding = false
                }
            } catch (e: Exception) {
            }
            // Keeps every channel page alive rather than recreating pages as they scroll away.
            offscreenPageLimit = mChannelFragments.size
            adapter = mChannelPagerAdapter
            clipChildren = false
            clipToPadding = false
            // On each selection, every tabViews entry is painted one color, and then the selected
            // one gets another. getOrNull skips positions past the list, so with two views,
            // position 3 recolors nothing extra.
            registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    super.onPageSelected(position)
                    mPosition = position
                    // 更新选中
                    val size = tabViews.size
                    repeat(size) { index ->
                        tabViews.getOrNull(index)?.setTextColor(
                            Color.parseColor(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                        )
                    }
                    tabViews.getOrNull(position)?.setTextColor(
                        Color.parseColor(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                    )
                }
            })
        }
    }

    private fun initTabMediator() {
        // With one channel or none, no tabs are attached and mediator stays uninitialized.
        if (mChannelNameList.size <= 1) return
        // 设置选中颜色
        when (BottomBarSettings.getVariant()) {
            BottomBarSettings.COLOR_STYLE -> {
                activeColor = Color.parseColor(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                normalColor = Color.parseColor(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            }

            else -> {}
        }
        mediator = TabLayoutMediator(binding.tabLayout, binding.viewPager) { tab, position ->
            val textView = TextView(this.context)
            // 被选中的颜色
            val states = arrayOf(
                intArrayOf(android.R.attr.state_selected),
                intArrayOf(),
            )
            val colors = intArrayOf(activeColor, normalColor)
            val colorStateList = ColorStateList(states, colors)
            textView.apply {
                gravity = Gravity.CENTER_HORIZONTAL
                // The name list must have at least as many entries as the pager has pages, or this
                // index throws.
                text = mChannelNameList[position]
                textSize = normalSize
                setTextColor(colorStateList)
                tab.customView = this
            }
        }
        binding.tabLayout.setTabIndicatorFullWidth(false)
        // attach needs the pager adapter to be set already, which initRecycleView does before this
        // runs.
        mediator.attach()
    }

    /**
     * 更新tabLayout
     */
    private fun updateTabLayout(position: Int) {
        // The list is cleared even on the early return, so with a single channel the page callback
        // finds no views.
        tabViews.clear()
        if (mChannelNameList.size <= 1) return
        mChannelNameList.forEachIndexed { index, s ->
            val params = LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT)
            val textView = TextView(this.context)
            textView.layoutParams = params
            // For example, position 1 with three names gives only the second view the selected
            // color.
            if (index == position) {
                textView.setTextColor(Color.parseColor(StringDecoder.decode(byteArrayOf(), byteArrayOf())))
            } else {
                textView.setTextColor(Color.parseColor(StringDecoder.decode(byteArrayOf(), byteArrayOf())))
            }
            textView.text = s
            tabViews.add(textView)
        }
    }

    override fun getBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentBaiduNewsListBinding {
        return FragmentBaiduNewsListBinding.inflate(inflater, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The stored flag is inverted. true gives false; missing arguments give true through the
        // elvis; a missing key gives getBoolean's false, so true.
        isShowStatusBar = arguments?.getBoolean(KEY_NOT_SHOW_STATUS_BAR)?.not() ?: true
    }

    override fun onVisibleFirst() {
        super.onVisibleFirst()
        // The order matters: pages must exist before the adapter is built, and the adapter must be
        // set before the mediator attaches.
        addStatusBarHeight()
        initChannelFragments()
        initRecycleView()
        initTabMediator()
    }

}
