/*
 * Shows an office web page in a child WebFragment under a blue toolbar titled for OA, with a
 * toolbar action that launches a QR scanner. onViewCreated builds or reuses the child fragment and
 * hands it this fragment's own arguments. The scan callback sends the decoded text through
 * openUrl. It adds the user's token and staff_id when the link points at one of the configured OA,
 * CRM, MC or ERP servers, which isServerUrl decides by prefix, host and port.
 */
package com.evsarel.erpsys.ui.fragment;

import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import cn.bertsir.zbar.Qr.ScanResult;
import cn.bertsir.zbar.QrConfig;
import cn.bertsir.zbar.QrManager;

import com.evsarel.UserInfoKt;
import com.evsarel.common.BrowserConfig;
import com.evsarel.common.nohttp.Contact;
import com.evsarel.common.ui.base.BaseLazyFragment;
import com.evsarel.common.utils.L;
import com.evsarel.common.utils.ToastUtils;
import com.evsarel.erpsys.R;

public class OAWebFragment extends BaseLazyFragment {
    Toolbar toolbar;
    Menu  menu;

    /**
     * Null until onViewCreated assigns it, so reloadWeb called before the view exists would throw.
     */
    WebFragment webFragment;

    //菜单 项点击事件
    private boolean onMenuItemClicked(MenuItem item) {
        // Every item on the toolbar menu starts a scan, and returning true marks the click as
        // handled.
        startQrScan();
        return true;
    }

    @Override
    protected int setLayoutId() {
        return R.layout.fragment_web_oa;
    }

    public void reloadWeb() {
          webFragment.reloadWeb();
    }

    @Override
    public void initImmersionBar() {
        if (getActivity() == null) {
            return ;
        }
        super.initImmersionBar();
         toolbar.setBackgroundColor(getColor(R.color.bluebg));
        mImmersionBar.titleBar(toolbar).statusBarDarkFont(true,0.15f).navigationBarColor(R.color.item_ocer).init();
    }


    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // The passed menu is stored, but initMenu fills the toolbar's own menu rather than this
        // one.
        this.menu = menu;
        initMenu();
    }

    @Override
    public void onSupportInvisible() {
        super.onSupportInvisible();
        L.d("IMM---OA --onSupportInvisible");
    }


    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        L.d("IMM---OA --onSupportVisible");
        // Re-applies the status and title bar styling each time the fragment becomes visible
        // again.
        initImmersionBar();
    }

    void openUrl(String url) {
        BrowserConfig browserConfig = new BrowserConfig();
        browserConfig.setShowToolbar(true);
        // Opens the link through BrowserConfig with its toolbar shown, not inside the embedded
        // WebFragment.
        browserConfig.go(getWeakActivity(),url);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        Bundle bundle = null;
        // getArguments() must be non-null here and below. The options menu is on unless
        // showMoreMenu is false.
        setHasOptionsMenu(getArguments().getBoolean("showMoreMenu",true));
        toolbar = view.findViewById(R.id.toolbar);

        super.onViewCreated(view, savedInstanceState);

        // An existing child WebFragment is reused instead of adding a second one, and either way
        // it receives this fragment's arguments.
        if ((webFragment = findChildFragment(WebFragment.class)) == null) {
            webFragment = new WebFragment();
            bundle = getArguments();
            webFragment.setArguments(bundle);
        } else {
            bundle = getArguments();
            webFragment.setArguments(bundle);
        }
        loadRootFragment(R.id.content, webFragment,true,false);

        boolean showTitle = getArguments().getBoolean("showTitile",false);
        View titleView = view.findViewById(R.id.toolbar);
        titleView.setVisibility(View.VISIBLE);
        titleView.setBackgroundColor(getColor(R.color.bluebg));
        ((TextView)view.findViewById(R.id.title)).setText("OA办公");
    }

    void startQrScan(){
        //扫码界面配置
        QrConfig qrConfig = new QrConfig.Builder()
                .setDesText("(识别二维码)")

                .setShowDes(true)
                .setShowLight(true)
                .setShowTitle(true)
                .setShowAlbum(true)
                .setCornerColor(Color.WHITE)
                .setLineColor(-1)
                .setLineSpeed(2000)
                .setScanType(1)
                .setScanViewType(1)
                .setCustombarcodeformat(25)
                .setPlaySound(true)
                .setNeedCrop(false)
                .setIsOnlyCenter(true)
                .setTitleText("扫一扫")
                .setTitleBackgroudColor(getSkinColor(R.color.blue_sty))
                .setTitleTextColor(Color.WHITE)
                .setShowZoom(true)
                .setAutoZoom(false)
                .setFingerZoom(true)
                .setScreenOrientation(1)
                .setDoubleEngine(true)
                .setOpenAlbumText("选择要识别的图片")
                .setLooperScan(false)
                .create();

        // init must run before startScan so the scanner uses the configuration built above.
        QrManager qrManager = QrManager.getInstance();
        qrManager.init(qrConfig);
        qrManager.startScan(getActivity(), new QrManager.OnScanResultCallback() {
            @Override
            public void onScanSuccess(ScanResult result) {

                // Lower-casing makes the scheme test and the server match case-insensitive, while
                // the original text is still what gets opened.
                String content = result.content.toLowerCase();
                //二维码内容不是网址
                if (!content.startsWith("http://") && !content.startsWith("https://")) {
                    // Text that is not a web link is still passed to openUrl and is also shown as
                    // a toast.
                    openUrl(result.content);
                    ToastUtils.toastOkInCenter(result.content);
                    return;
                }
                if (isServerUrl(content, Contact.OA) ||
                        isServerUrl(content, Contact.CRM) ||
                        isServerUrl(content, Contact.MC) ||
                        isServerUrl(content, Contact.ERP)) {

                    // Only links to the configured servers get the session parameters. For
                    // example, a matching link ending "/list?id=7" gets "&token=...&staff_id=..."
                    // appended, and one with no "?" gets "?token=..." instead.
                    String params = "token=" + UserInfoKt.getUserInfo().token + "&staff_id=" + UserInfoKt.getUserInfo().staff_id;
                    if (result.content.contains("?")) {
                        openUrl(result.content + "&" + params);
                    } else {
                        openUrl(result.content + "?" + params);
                    }
                } else {
                    openUrl(result.content);
                }


            }
        });
    }

    public static boolean isServerUrl(String content, String base) {
        // A missing or empty configured base never matches.
        if (base == null || base.isEmpty()) {
            return false;
        }
        String prefix = base.toLowerCase();
        if (!content.startsWith(prefix)) {
            return false;
        }
        // The prefix test alone would let a base with no trailing path also accept a longer host
        // name, so the parsed host and port are compared as well. Uri.getPort gives -1 when no
        // port is written, so a link with an explicit port does not match a base that has none.
        Uri server = Uri.parse(prefix);
        Uri target = Uri.parse(content);
        return server.getHost() != null && server.getHost().equals(target.getHost())
                && server.getPort() == target.getPort();
    }

    void initMenu() {
        // Clearing first keeps repeated menu creation from adding a second scan item.
        toolbar.getMenu().clear();
        toolbar.getMenu().add( "扫码 ").setIcon(R.drawable.ic_web_qr).setOnMenuItemClickListener(this::onMenuItemClicked).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
    }
}
