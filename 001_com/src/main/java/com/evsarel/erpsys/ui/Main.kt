/*
 * Builds the bottom-navigation tabs of the main screen from whichever backend addresses are
 * configured, and pairs each tab's navigation item with its fragment. The init block fills tabs in
 * display order. navItems and fragments both rebuild their lists from tabs on every read, so index
 * i in one matches index i in the other. Icons and colours come from the activity's skin lookups,
 * and refreshItems re-creates the items from the stored icon ids, after which navItems returns the
 * new ones.
 */
package com.evsarel.erpsys.ui

import com.ashokvarma.bottomnavigation.BottomNavigationItem
import com.ashokvarma.bottomnavigation.TextBadgeItem
import com.evsarel.App
import com.evsarel.erpsys.R
import com.evsarel.permissions
import com.evsarel.matchesCompanyName
import com.evsarel.reloadUser
import com.evsarel.common.BrowserConfig
import com.evsarel.common.CompanyName
import com.evsarel.common.nohttp.Contact
import com.evsarel.common.ui.activity.MainActivity
import com.evsarel.common.utils.DrawableCompatUtil
import com.evsarel.crmsys.ui.fragments.CrmHome2Fragment
import com.evsarel.crmsys.ui.fragments.CrmHomeFragment
import com.evsarel.erpsys.ui.fragment.ERPHomeFragment
import com.evsarel.erpsys.ui.fragment.OAWebFragment
import com.evsarel.erpsys.ui.fragment.RecycleViewMyFragment
import me.yokeyword.fragmentation.SupportFragment

class Main(private val ac: MainActivity) {

    val badgeItem: TextBadgeItem? = null

    /**
     * The value is clamped when read: anything below zero reads back as 0 and is stored that way.
     */
    var selectedIndex = 3
        get() {
            if (field < 0) field = 0
            return field
        }
        private set


    /**
     * Each access returns a fresh list, so a caller that keeps an earlier list still holds the old
     * items after refreshItems.
     */
    val navItems: ArrayList<BottomNavigationItem>
        get() {
            val items = ArrayList<BottomNavigationItem>()
            for (t in tabs) items.add(t.msgItem)
            return items
        }

    val fragments: ArrayList<SupportFragment>
        get() {
            val items = ArrayList<SupportFragment>()
            for (t in tabs) items.add(t.fmt)
            return items
        }

    private val tabs = ArrayList<PSC>()

    val oaIndexUrl: String
        get() = Contact.OA + "/mh5/index/index"

    /**
     * Keeps the tab name and raw icon ids next to the built item so that refreshItems can rebuild
     * msgItem, which is the only field it reassigns.
     */
    data class PSC(
        val name: String,
        val iconNomo: Int,
        val iconPree: Int,
        val fmt: SupportFragment,
        val badgeItem: TextBadgeItem?,
        var msgItem: BottomNavigationItem
    )


    init {

        /**
         * This tab is built first but added last, so it always sits at the end, after any optional
         * tabs.
         */
        val psc = createTab(
            name = "我的",
            iconNormal = R.drawable.icon_my_normal,
            iconPressed = R.drawable.icon_my_pressed,
            badgeItem = null,
            fragmet = RecycleViewMyFragment()
        )

        App.instance

        /**
         * Each optional tab appears only when its backend address is set, and OA, CRM and ERP are
         * added in that order.
         */
        if (!Contact.OA.isNullOrEmpty())
            tabs.add(
                this.createTab(
                    name = "办公",
                    iconNormal = R.drawable.icon_work_normal,
                    iconPressed = R.drawable.icon_work_pressed,
                    badgeItem = null,
                    fragmet = OAWebFragment().apply {
                        // The office page URL carries the reloaded user's staff id and token as
                        // query parameters.
                        setArguments(
                            BrowserConfig(false, url = "${Contact.OA}/index.php/mh5/index/index?staff_id=${reloadUser()?.staff_id}&token=${reloadUser()?.token}").createBundle()
                        )
                    }
                )
            )

        if (!Contact.CRM.isNullOrEmpty())
            /**
             * The Color company gets CrmHome2Fragment, and every other company gets
             * CrmHomeFragment.
             */
            if (matchesCompanyName(CompanyName.Color))
                tabs.add(
                    this.createTab(
                        name = "CRM",
                        iconNormal = R.drawable.icon_crm_normal,
                        iconPressed = R.drawable.icon_crm_pressed,
                        badgeItem = null,
                        fragmet = CrmHome2Fragment()
                    )
                )
            else tabs.add(
                this.createTab(
                    name = "CRM",
                    iconNormal = R.drawable.icon_crm_normal,
                    iconPressed = R.drawable.icon_crm_pressed,
                    badgeItem = null,
                    fragmet = CrmHomeFragment()
                )
            )

        /**
         * The ERP tab also needs a non-empty permissions collection.
         */
        if (!(Contact.ERP.isNullOrEmpty() || permissions == null || permissions.isNullOrEmpty()))
            tabs.add(
                createTab(
                    name = "ERP",
                    iconNormal = R.drawable.icon_erp_normal,
                    iconPressed = R.drawable.icon_erp_pressed,
                    badgeItem = null,
                    fragmet = ERPHomeFragment()
                )
            )

        /**
         * With OA, CRM, ERP and My tabs, the following size - 2 selects index 2, which is ERP.
         * With only the My tab it gives -1, which the selectedIndex getter turns into 0.
         */
        tabs.add(psc)

        // 默认选中倒数第二个标签
        selectedIndex = tabs.size - 2
    }

    /**
     * The active icon is the pressed drawable tinted with the highlight colour, and the inactive
     * icon is the normal drawable left untinted.
     */
    fun createItem(
        name: String,
        iconNormal: Int,
        pressedDrawable: Int,
        badgeItem: TextBadgeItem?
    ): BottomNavigationItem = BottomNavigationItem(
        DrawableCompatUtil.tintDrawable(
            ac.getSkinDrawable(pressedDrawable), ac.getSkinColor(
                R.color.highlight_text
            )
        ), name
    ).apply {
        setBadgeItem(badgeItem)
        setInactiveIcon(ac.getSkinDrawable(iconNormal))
        setInActiveColor(ac.getSkinColor(R.color.tab_inactive))
        setActiveColor(
            ac.getSkinColor(
                R.color.highlight_text
            )
        )
    }

    fun createTab(
        name: String,
        iconNormal: Int,
        iconPressed: Int,
        badgeItem: TextBadgeItem?,
        fragmet: SupportFragment
    ): PSC {
        val navItem = createItem(name, iconNormal, iconPressed, badgeItem)
        return PSC(name, iconNormal, iconPressed, fragmet, badgeItem, navItem)
    }

    fun refreshItems() {
        // Replaces every item with one rebuilt from the current skin resources, and keeps the
        // fragments and badges.
        tabs.forEach { it.msgItem = createItem(it.name, it.iconNomo, it.iconPree, it.badgeItem) }
    }
}
