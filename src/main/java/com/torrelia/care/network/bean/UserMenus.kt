/*
 * Builds a fixed menu response in memory, with no network call. The top section gets four tabs and
 * the "more" section gets eleven. Every tab shares one image URL and one link. Each call creates
 * new mutable lists, so callers may change the result without touching any other copy.
 */
package com.torrelia.care.network.bean

/**
 * Returns code 0 with non-null data. Only the names of the tabs differ, plus the red-point flags
 * in the "more" section.
 */
fun getHookUserMenus(): UserMenusResp {
    val top = mutableListOf<MenusTopTab>()
    // Top tabs keep the order they are added in. Every tags_pic is empty.
    top.add(
        MenusTopTab(
            name = "云存储",
            colorful_pic = "https://img.zcool.cn/community/017ee55667ca8c6ac7259f6e83bc13.png@1280w_1l_2o_100sh.png",
            tags_pic = "",
            url = "https://www.baidu.com"
        )
    )
    top.add(
        MenusTopTab(
            name = "短信报警",
            colorful_pic = "https://img.zcool.cn/community/017ee55667ca8c6ac7259f6e83bc13.png@1280w_1l_2o_100sh.png",
            tags_pic = "",
            url = "https://www.baidu.com"
        )
    )
    top.add(
        MenusTopTab(
            name = "流量充值",
            colorful_pic = "https://img.zcool.cn/community/017ee55667ca8c6ac7259f6e83bc13.png@1280w_1l_2o_100sh.png",
            tags_pic = "",
            url = "https://www.baidu.com"
        )
    )
    top.add(
        MenusTopTab(
            name = "语音助手",
            colorful_pic = "https://img.zcool.cn/community/017ee55667ca8c6ac7259f6e83bc13.png@1280w_1l_2o_100sh.png",
            tags_pic = "",
            url = "https://www.baidu.com"
        )
    )
    // The "more" entries are numbered tab0 to tab10 in insertion order. Only tab0 and tab3 set
    // red_point to 1, so isShowRedPoint is true for just those two.
    val more = mutableListOf<MenusMoreTab>()
    // red_point 1 here makes this the first entry that shows the dot.
    more.add(
        MenusMoreTab(
            name = "tab0",
            black_white_pic = "https://img.zcool.cn/community/017ee55667ca8c6ac7259f6e83bc13.png@1280w_1l_2o_100sh.png",
            red_point = 1,
            url = "https://www.baidu.com"
        )
    )
    more.add(
        MenusMoreTab(
            name = "tab1",
            black_white_pic = "https://img.zcool.cn/community/017ee55667ca8c6ac7259f6e83bc13.png@1280w_1l_2o_100sh.png",
            red_point = 0,
            url = "https://www.baidu.com"
        )
    )
    more.add(
        MenusMoreTab(
            name = "tab2",
            black_white_pic = "https://img.zcool.cn/community/017ee55667ca8c6ac7259f6e83bc13.png@1280w_1l_2o_100sh.png",
            red_point = 0,
            url = "https://www.baidu.com"
        )
    )
    more.add(
        MenusMoreTab(
            name = "tab3",
            black_white_pic = "https://img.zcool.cn/community/017ee55667ca8c6ac7259f6e83bc13.png@1280w_1l_2o_100sh.png",
            red_point = 1,
            url = "https://www.baidu.com"
        )
    )
    more.add(
        MenusMoreTab(
            name = "tab4",
            black_white_pic = "https://img.zcool.cn/community/017ee55667ca8c6ac7259f6e83bc13.png@1280w_1l_2o_100sh.png",
            red_point = 0,
            url = "https://www.baidu.com"
        )
    )
    more.add(
        MenusMoreTab(
            name = "tab5",
            black_white_pic = "https://img.zcool.cn/community/017ee55667ca8c6ac7259f6e83bc13.png@1280w_1l_2o_100sh.png",
            red_point = 0,
            url = "https://www.baidu.com"
        )
    )
    more.add(
        MenusMoreTab(
            name = "tab6",
            black_white_pic = "https://img.zcool.cn/community/017ee55667ca8c6ac7259f6e83bc13.png@1280w_1l_2o_100sh.png",
            red_point = 0,
            url = "https://www.baidu.com"
        )
    )
    more.add(
        MenusMoreTab(
            name = "tab7",
            black_white_pic = "https://img.zcool.cn/community/017ee55667ca8c6ac7259f6e83bc13.png@1280w_1l_2o_100sh.png",
            red_point = 0,
            url = "https://www.baidu.com"
        )
    )
    more.add(
        MenusMoreTab(
            name = "tab8",
            black_white_pic = "https://img.zcool.cn/community/017ee55667ca8c6ac7259f6e83bc13.png@1280w_1l_2o_100sh.png",
            red_point = 0,
            url = "https://www.baidu.com"
        )
    )
    more.add(
        MenusMoreTab(
            name = "tab9",
            black_white_pic = "https://img.zcool.cn/community/017ee55667ca8c6ac7259f6e83bc13.png@1280w_1l_2o_100sh.png",
            red_point = 0,
            url = "https://www.baidu.com"
        )
    )
    more.add(
        MenusMoreTab(
            name = "tab10",
            black_white_pic = "https://img.zcool.cn/community/017ee55667ca8c6ac7259f6e83bc13.png@1280w_1l_2o_100sh.png",
            red_point = 0,
            url = "https://www.baidu.com"
        )
    )
    // The lists are handed over as they are, so UserMenusData holds the same list instances built
    // above.
    val lst = UserMenusResp(
        code = 0,
        data = UserMenusData(top, more)
    )
    // The response carries 4 top entries and 11 more entries.
    return lst
}
