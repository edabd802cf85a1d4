/*
 * Builds the Compose "My" account screen: a scrolling list with an optional brand header, a login
 * card or a login prompt, and several groups of settings entries that open other pages. View
 * models come from the caller or from the nearest ViewModelStoreOwner, and the screen also reads
 * login and network parameters from global utilities. It keeps its own login and parameter state,
 * which it refreshes on ON_RESUME, after a login callback and after logout, so changes made in
 * other activities show up when the user comes back. The entry lists are rebuilt on every
 * recomposition from that state and from feature flags. LoginPage and ComposePleaseLoginPage draw
 * the top card for the two login states.
 */
package com.norbelia.total.activity.ui.screen

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.text.TextUtils
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowRight
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.luminance
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.compose.LocalLifecycleOwner
import com.norbelia.total.AGBase
import com.norbelia.total.AnGuo
import com.norbelia.total.R
import com.norbelia.total.activity.AGAboutActivity
import com.norbelia.total.activity.AGAccountAndSafeActivity
import com.norbelia.total.activity.AGLanguageComposeActivity
import com.norbelia.total.activity.AGThemeComposeActivity
import com.norbelia.total.activity.ui.item.AGSettingsItem
import com.norbelia.total.bean.AGAboutBean
import com.norbelia.total.bean.AGV2UserInfo
import com.norbelia.total.bean.AdminParams
import com.norbelia.total.common.AGConstant
import com.norbelia.total.compose.weight.NetworkImage
import com.norbelia.total.dialog.AGDialogPack
import com.norbelia.total.ui.compose.asJavaLambda
import com.norbelia.total.utils.AGLoginManager
import com.norbelia.total.utils.AGPageUtils
import com.norbelia.total.utils.AGRealNameManager
import com.norbelia.total.utils.AGScanUtils
import com.norbelia.total.utils.AGSettingPageUtils
import com.norbelia.total.utils.AGV2UserUtils
import com.norbelia.total.utils.AGWebPageUtils
import com.norbelia.total.utils.AnGuoParams
import com.norbelia.total.utils.AppIconUtils
import com.norbelia.total.utils.AppUtils
import com.norbelia.total.utils.PrivacyUserAgreementUtils
import com.norbelia.total.utils.UmUtils
import com.norbelia.total.viewmodel.AGUserViewModel
import com.norbelia.total.viewmodel.AGViewModel

private const val TAG = "AGMyAccountScreen"

/**
 * Returns the context itself when it is an Activity; otherwise unwraps exactly one ContextWrapper
 * level and returns its base context only if that is an Activity. A wrapper nested two or more
 * levels deep, or any other context, yields null.
 */
private fun findActivity(context: Context): Activity? = when (context) {
    is Activity -> context
    is ContextWrapper -> context.baseContext as? Activity
    else -> null
}

/**
 * Same one-level unwrapping as findActivity, narrowed to FragmentActivity. The scan and QR code
 * entries use it because those calls need a FragmentActivity.
 */
private fun findFragmentActivity(context: Context): FragmentActivity? = when (context) {
    is FragmentActivity -> context
    is ContextWrapper -> context.baseContext as? FragmentActivity
    else -> null
}

/**
 * Entry point of the screen; every parameter is optional. params, model and mModel let the caller
 * inject data and view models instead of having them looked up. items, header, extraHeader and
 * extraContent add caller content at fixed points in the list, and showAppBrandHeader adds the
 * brand card only when no header is given.
 */
@Composable
fun AGMyAccountScreen(
    modifier: Modifier = Modifier,
    params: AdminParams? = null,
    model: AGUserViewModel? = null,
    mModel: AGViewModel? = null,
    settingTitle: String? = null,
    items: List<AGAboutBean> = emptyList(),
    header: (@Composable () -> Unit)? = null,
    extraContent: (LazyListScope.() -> Unit)? = null,
    showAppBrandHeader: Boolean = false,
    extraHeader: (@Composable () -> Unit)? = null,
) {
    val context = LocalContext.current
    val activity = findActivity(context)
    // The owner comes from the composition context first and from the unwrapped activity second;
    // when neither is a ViewModelStoreOwner, both view models stay null unless the caller passed
    // them in.
    val viewModelStoreOwner = context as? ViewModelStoreOwner ?: activity as? ViewModelStoreOwner
    val userViewModel =
        model ?: viewModelStoreOwner?.let {
            // Any Throwable from the provider is swallowed and becomes null, so the screen still
            // renders; every later use goes through ?., which turns refreshes and the network
            // fetch into no-ops.
            try {
                ViewModelProvider(it).get(AGUserViewModel::class.java)
            } catch (e: Throwable) {
                null
            }
        }
    val rootViewModel =
        mModel ?: viewModelStoreOwner?.let {
            try {
                ViewModelProvider(it).get(AGViewModel::class.java)
            } catch (e: Throwable) {
                null
            }
        }

    // Null when there is no user view model; userInfo then falls back to the cached login params.
    val userInfoState = userViewModel?.userLiveData?.observeAsState()
    // The remember blocks read the global utilities only when the composable first enters the
    // composition; after that, only the resume observer, the login callback and logout write these
    // states.
    var loginParamsState by remember {
        mutableStateOf(AGV2UserUtils.getLoginParams())
    }
    var isLoginState by remember {
        mutableStateOf(AGV2UserUtils.isLogin())
    }
    var adminParamsState by remember {
        // Start value chain: explicit params, then cached network params, then a default
        // AdminParams, so adminParamsState is never null.
        mutableStateOf(params ?: AnGuoParams.getNetWorkParams() ?: AdminParams())
    }

    // Keyed on Unit, so it runs once per entry into the composition. It does nothing when the
    // caller supplied params.
    LaunchedEffect(Unit) {
        if (params == null) {
            val cachedParams = AnGuoParams.getNetWorkParams()
            // A cache hit only copies the cached value into state. On a miss it fetches through
            // the root view model, stores the result globally with AnGuoParams.setParams so later
            // screens hit the cache, and updates state to trigger recomposition. The failure
            // callback is empty, so the default AdminParams stays in place.
            if (cachedParams != null) {
                adminParamsState = cachedParams
            } else {
                rootViewModel?.getNetWorkParams(
                    { networkParams ->
                        AnGuoParams.setParams(networkParams)
                        adminParamsState = networkParams
                    },
                    { }
                )
            }
        }
    }

    val lifecycleOwner = LocalLifecycleOwner.current
    // The observer is keyed on lifecycleOwner, so it is re-registered if the owner changes and
    // removed in onDispose. On every ON_RESUME it re-reads the login flag and params and asks the
    // view model to refresh user info, which picks up logins and logouts done in other activities.
    DisposableEffect(lifecycleOwner) {
        val observer = LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_RESUME) {
                isLoginState = AGV2UserUtils.isLogin()
                loginParamsState = AGV2UserUtils.getLoginParams()
                userViewModel?.refreshUserInfo()
            }
        }
        lifecycleOwner.lifecycle.addObserver(observer)
        onDispose {
            lifecycleOwner.lifecycle.removeObserver(observer)
        }
    }

    // An explicit params argument always wins over the state, even if the state was updated later.
    val adminParams = params ?: adminParamsState
    // Live view model data takes priority; before it emits, or without a view model, the cached
    // login params fill in.
    val userInfo = userInfoState?.value ?: loginParamsState
    // Both conditions must hold. For example, the flag is true but no user info exists yet: the
    // login prompt is shown and the logged-in-only settings are hidden.
    val isLogin = isLoginState && userInfo != null

    // Prefers the FragmentActivity flow because it takes a callback that updates the state right
    // away. Without a FragmentActivity it falls back to AGLoginManager.login(context), which has
    // no callback, so the state is only updated at the next ON_RESUME.
    val performLogin: () -> Unit = {
        val fragmentActivity = context as? FragmentActivity ?: activity as? FragmentActivity
        if (fragmentActivity != null) {
            val loginCallback = object : AGLoginManager.Callback {
                override fun onLogin() {
                    isLoginState = AGV2UserUtils.isLogin()
                    loginParamsState = AGV2UserUtils.getLoginParams()
                    userViewModel?.refreshUserInfo()
                }
            }
            AGLoginManager.with(fragmentActivity)
                .callback(loginCallback)
                .execute()
        } else {
            AGLoginManager.login(context)
        }
    }

    // vip + AI + gift/points
    val entryItems = buildList {
        if (AnGuo.isShowVip()) {
            add(
                AGAboutBean(
                    context.getString(R.string.open_vip),
                    R.mipmap.vip,
                    { AGPageUtils.openVip(context) },
                )
            )
        }
        if (AnGuo.isShowAi()) {
            add(
                AGAboutBean(
                    context.getString(R.string.ai),
                    R.mipmap.ai,
                    { AGSettingPageUtils.openAI(context) },
                )
            )
        }
        add(
            AGAboutBean(
                context.getString(
                    if (UmUtils.isYYB()) R.string.my_points else R.string.exchange_gifts
                ), R.mipmap.gift,
                { AGSettingPageUtils.openIntegral(context) },
            )
        )
    }
    // Service group: contact and feedback are always present; help, praise and share are
    // conditional or depend on an activity.
    val infoItems = buildList {
        add(
            AGAboutBean(
                context.getString(R.string.contact_customer_service),
                R.mipmap.contact,
                { AGSettingPageUtils.openContact(context) },
            )
        )

        add(
            AGAboutBean(
                context.getString(R.string.feed_back),
                R.mipmap.feedback,
                {
                    // Feedback needs a login. When logged in, the list opens directly; otherwise
                    // the login flow runs with this callback, which opens the list once login
                    // succeeds. Without a FragmentActivity, the tap does nothing.
                    val feedbackCallback = object : AGLoginManager.Callback {
                        override fun onLogin() {
                            (context as? FragmentActivity ?: activity as? FragmentActivity)?.let { fa ->
                                AGPageUtils.feedBackList(fa)
                            }
                        }
                    }
                    (context as? FragmentActivity ?: activity as? FragmentActivity)?.let { fa ->
                        if (AGV2UserUtils.isLogin()) {
                            AGPageUtils.feedBackList(fa)
                        } else {
                            AGLoginManager.with(fa).callback(feedbackCallback).execute()
                        }
                    }
                },
            )
        )
        // Only the exact value 1 adds the help entry. Because adminParams can change after the
        // network fetch, the entry can appear on a later recomposition.
        if (adminParams.openHelp == 1) {
            add(
                AGAboutBean(
                    context.getString(R.string.help),
                    R.mipmap.help,
                    {
                        AGWebPageUtils.openFullH5Activity(
                            context,
                            AGConstant.getHelpUrl(context),
                        )
                    },
                )
            )
        }
        // && binds tighter than ||, so the entry shows when neither isHuaWei() nor isHonor() is
        // true, or when the version code is above 1. For example, with isHuaWei() true and version
        // code 1 it is hidden; with version code 2 it is shown. The version code is read from
        // AGBase.mContext, not from the composition context.
        if (!UmUtils.isHuaWei() && !UmUtils.isHonor() || AppUtils.getVersionCode(AGBase.mContext) > 1) {
            add(
                AGAboutBean(
                    context.getString(R.string.praise_us),
                    R.mipmap.good,
                    { AGSettingPageUtils.goMarket(context) },
                )
            )
        }

        add(
            AGAboutBean(
                context.getString(R.string.share_app),
                R.mipmap.share_dark,
                {
                    // Sharing needs an Activity; when none was found, the tap does nothing.
                    activity?.let { AGSettingPageUtils.shareMyApp(it) }
                },
            )
        )
    }
    // Settings group: language and theme first, then logged-in-only entries, the policy lists,
    // about, debug tools, and logout last.
    val settings = buildList {
        add(
            AGAboutBean(
                context.getString(R.string.language_settings),
                R.mipmap.language,
                {
                    context.startActivity(Intent(context, AGLanguageComposeActivity::class.java))
                },
            )
        )
        add(
            AGAboutBean(
                context.getString(R.string.theme_settings),
                R.mipmap.theme,
                {
                    context.startActivity(Intent(context, AGThemeComposeActivity::class.java))
                },
            )
        )

        // Real-name, account-and-safety and scan entries exist only while isLogin is true, so they
        // disappear on the recomposition that follows logout.
        if (isLogin) {
            if (AnGuo.isShowRealName()) {
                // 读取缓存的实名信息以显示姓名摘要
                val cachedInfo = AGRealNameManager.getCachedInfo()
                // The masked name is taken from userInfo.real_name_masked first and from the
                // cached real-name info when that is blank, so it may end up empty.
                val isVerified = AGRealNameManager.isVerifiedFor(userInfo)
                var verifiedName = userInfo?.real_name_masked ?: ""
                if (verifiedName.isBlank()) {
                    verifiedName = cachedInfo?.getMaskedName() ?: ""
                }
                val realNameTitle = context.getString(R.string.ag_real_name_info_title)
                // There are three outcomes: verified with a masked name, verified without one, or
                // an unverified tip. The same rules produce the badge text in LoginPage.
                val realNameStatus =
                    if (isVerified) {
                        if (verifiedName.isNotBlank()) {
                            context.getString(R.string.ag_real_name_verified_with_name, verifiedName)
                        } else {
                            context.getString(R.string.ag_real_name_status_verified)
                        }
                    } else {
                        context.getString(R.string.ag_real_name_status_unverified_tip)
                    }
                // This constructor form also passes 0f and the computed status text, unlike the
                // three-argument entries.
                add(
                    AGAboutBean(
                        realNameTitle,
                        R.drawable.ic_real_name_verified,
                        { AGRealNameManager.openRealName(context) },
                        0f,
                        realNameStatus,
                    )
                )
            }
            add(
                AGAboutBean(
                    context.getString(R.string.account_and_safe),
                    R.mipmap.account_and_safe,
                    {
                        context.startActivity(
                            Intent(
                                context,
                                AGAccountAndSafeActivity::class.java,
                            )
                        )
                    },
                )
            )
            // Both scan entries are added only when
            // AGScanUtils.isCameraPermissionDeclared(context) is true; they do nothing when no
            // FragmentActivity can be found.
            if (AGScanUtils.isCameraPermissionDeclared(context)) {
                add(
                    AGAboutBean(
                        context.getString(R.string.ag_scan_entry_title),
                        R.drawable.ic_scan_white,
                        {
                            findFragmentActivity(context)?.let { fa ->
                                AGScanUtils.startScan(fa)
                            }
                        },
                    )
                )
                // "我的二维码" 入口
                add(
                    AGAboutBean(
                        context.getString(R.string.ag_scan_my_qrcode),
                        R.drawable.ic_my_qrcode,
                        {
                            findFragmentActivity(context)?.let { fa ->
                                AGScanUtils.showAccountQRCode(fa)
                            }
                        },
                    )
                )
            }
        }
        // When UmUtils.isGoogle() is false, three entries are added: personalized settings and two
        // privacy lists, which share one opener and differ only by the "person" or "sdk" key.
        if (!UmUtils.isGoogle()) {
            add(
                AGAboutBean(
                    context.getString(R.string.personalized_settings),
                    R.mipmap.setting_1,
                    { AGSettingPageUtils.openPersonalizedSetting(context) },
                )
            )
            add(
                AGAboutBean(
                    context.getString(R.string.personal_information_collection_list),
                    R.mipmap.poilcy,
                    { PrivacyUserAgreementUtils.openPrivacyPolicy(context, "person") },
                )
            )
            add(
                AGAboutBean(
                    context.getString(R.string.third_party_information_sharing_list),
                    R.mipmap.poilcy,
                    { PrivacyUserAgreementUtils.openPrivacyPolicy(context, "sdk") },
                )
            )
        }
        add(
            AGAboutBean(
                context.getString(R.string.about_us),
                R.mipmap.about,
                { context.startActivity(Intent(context, AGAboutActivity::class.java)) },
            )
        )

        // The network monitor and environment switch appear only when AGBase.mDebug is set; the
        // switch dialog needs an Activity.
        if (AGBase.mDebug) {
            add(
                AGAboutBean(
                    context.getString(R.string.network_debug),
                    R.mipmap.network,
                    {
                        AGPageUtils.openNetworkMonitor(context)
                    },
                )
            )

            add(
                AGAboutBean(
                    context.getString(R.string.switch_server_env),
                    R.mipmap.network,
                    {
                        activity?.let { AnGuo.showEnvSwitchDialog(it) }
                    },
                )
            )
        }

        // Logout asks for confirmation first. The yes callback logs out, refreshes the view model,
        // and re-reads the login flag and params, so the top card flips to the login prompt at
        // once. This entry passes 0.75f where the real-name entry passes 0f.
        if (isLogin) {
            add(
                AGAboutBean(
                    context.getString(R.string.sign_out),
                    R.mipmap.logout,
                    {
                        AGDialogPack.showYesOrNoDialog(
                            context,
                            R.mipmap.logout,
                            context.getString(R.string.logout),
                            context.getString(R.string.confirm_to_logout),
                            yesCallback = {
                                AGV2UserUtils.logout(context)
                                userViewModel?.refreshUserInfo()
                                isLoginState = AGV2UserUtils.isLogin()
                                loginParamsState = AGV2UserUtils.getLoginParams()
                            },
                        )
                    },
                    0.75f,
                )
            )
        }
    }

    // Fixed item order: optional header, account card, VIP header + entry group, optional caller
    // section, services header + service group, system header + settings group, caller
    // extraContent, version footer. The section headers, the scan icon and the login label are the
    // compiled holder's (ComposableSingletons$AGMyAccountScreenKt, this file's singleton lambdas).
    LazyColumn(
        modifier = modifier
            .fillMaxSize()
            .background(MaterialTheme.colorScheme.background)
    ) {
        // 顶部 header 入口, 放在登录信息之上. 如果提供了 header, 就不需要自动应用品牌卡片.
        when {
            // A caller header takes precedence; the brand card is used only when no header is
            // given and showAppBrandHeader is true. Otherwise nothing is shown.
            header != null -> item { header() }
            showAppBrandHeader -> item { AppBrandHeaderCard(context) }
        }

        item {
            // The null check lets userInfo pass as non-null to LoginPage; any other case shows the
            // prompt wired to performLogin.
            if (isLogin && userInfo != null) {
                LoginPage(userInfo)
            } else {
                ComposePleaseLoginPage(Modifier, performLogin)
            }
        }

        item(content = asJavaLambda(`ComposableSingletons$AGMyAccountScreenKt`.INSTANCE.vipSectionHeaderLambda))
        items(entryItems) { AGSettingsItem(it) }

        // 额外头部内容
        if (extraHeader != null) {
            item {
                if (settingTitle != null) {
                    AccountSectionHeader(settingTitle)
                }
                extraHeader()
            }
        } else if (items.isNotEmpty()) {
            // 固定顶部设置列菜单
            item {
                AccountSectionHeader(settingTitle ?: stringResource(R.string.account_section_app_settings))
            }
            items(items) { AGSettingsItem(it) }
        }

        item(content = asJavaLambda(`ComposableSingletons$AGMyAccountScreenKt`.INSTANCE.servicesSectionHeaderLambda))
        items(infoItems) { AGSettingsItem(it) }

        item(content = asJavaLambda(`ComposableSingletons$AGMyAccountScreenKt`.INSTANCE.systemSectionHeaderLambda))
        items(settings) { AGSettingsItem(it) }

        // Runs the caller's builder on this LazyListScope, so its items land after the settings
        // group and before the footer.
        extraContent?.invoke(this)

        item {
            // Remembered inside the footer item, so the name and version are read once while the
            // item stays composed.
            val appName = remember { AppUtils.getAppName(context) }
            val versionName = remember { AppUtils.getVersionName(context) }
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 16.dp, bottom = 48.dp),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // With app name "Demo" and version "1.2", this shows "Demo v1.2"; with an empty
                // version it shows only "Demo".
                Text(
                    text = if (versionName.isNotEmpty()) "$appName v$versionName" else appName,
                    color = MaterialTheme.colorScheme.onSurfaceVariant.copy(alpha = 0.5f),
                    fontWeight = FontWeight.Medium,
                    style = MaterialTheme.typography.bodySmall,
                )
            }
        }
    }
}

/** 分组标题: 非 sticky, 只做静态标题. */
@Composable
internal fun AccountSectionHeader(title: String) {
    // A plain text title, primary colour at 85% alpha, indented 20dp to line up with the list.
    Text(
        text = title,
        modifier = Modifier.padding(start = 20.dp, top = 20.dp, bottom = 6.dp),
        color = MaterialTheme.colorScheme.primary.copy(alpha = 0.85f),
        fontWeight = FontWeight.Bold,
        style = MaterialTheme.typography.labelLarge,
    )
}

/** "我的" 页品牌头部. icon + 应用名 + 版本号。 */
@Composable
private fun AppBrandHeaderCard(context: Context) {
    // Not remembered, so both are read again on every recomposition of the card; the version line
    // is skipped when empty.
    val appName = AppUtils.getAppName(context)
    val versionName = AppUtils.getVersionName(context)
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 24.dp, vertical = 8.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Surface(
            modifier = Modifier.size(38.dp),
            shape = RoundedCornerShape(12.dp),
            color = MaterialTheme.colorScheme.secondaryContainer.copy(alpha = 0.4f),
        ) {
            AppIconUtils.AppIconImage(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(5.dp),
                appName = appName,
            )
        }
        Spacer(Modifier.width(12.dp))
        // weight(1f) gives the text column all width left after the 38dp icon and the 12dp spacer.
        Column(Modifier.weight(1f)) {
            Text(
                text = appName,
                color = MaterialTheme.colorScheme.onSurface,
                fontWeight = FontWeight.SemiBold,
                style = MaterialTheme.typography.titleMedium,
            )
            if (versionName.isNotEmpty()) {
                Text(
                    text = "v$versionName",
                    color = MaterialTheme.colorScheme.onSurfaceVariant.copy(alpha = 0.65f),
                    style = MaterialTheme.typography.labelSmall,
                )
            }
        }
    }
}

/**
 * Prompt card shown when not logged in. With a null onClick, a tap falls back to
 * AGLoginManager.login(context), the same no-callback path performLogin uses without a
 * FragmentActivity.
 */
@Composable
fun ComposePleaseLoginPage(
    modifier: Modifier = Modifier,
    onClick: (() -> Unit)? = null,
) {
    val context = LocalContext.current
    val appName = AppUtils.getAppName(context)
    // clip comes before clickable in the modifier chain, so the click ripple is bounded by the
    // same 20dp rounded corners as the card shape.
    Card(
        modifier = modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp, vertical = 10.dp)
            .clip(RoundedCornerShape(20.dp))
            .clickable {
                if (onClick != null) {
                    onClick()
                } else {
                    AGLoginManager.login(context)
                }
            },
        shape = RoundedCornerShape(20.dp),
        colors = CardDefaults.cardColors(containerColor = MaterialTheme.colorScheme.surface),
        elevation = CardDefaults.cardElevation(defaultElevation = 2.dp),
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(18.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // icon
            Surface(
                modifier = Modifier.size(60.dp),
                shape = RoundedCornerShape(16.dp),
                color = MaterialTheme.colorScheme.surface,
                shadowElevation = 3.dp,
            ) {
                AppIconUtils.AppIconImage(
                    modifier = Modifier
                        .fillMaxSize()
                        .padding(6.dp),
                    appName = appName,
                )
            }

            Spacer(Modifier.width(16.dp))

            Column(Modifier.weight(1f)) {
                Text(
                    text = stringResource(R.string.please_login),
                    color = MaterialTheme.colorScheme.onSurface,
                    fontWeight = FontWeight.Bold,
                    style = MaterialTheme.typography.titleMedium,
                )

                Spacer(Modifier.height(4.dp))

                Text(
                    text = stringResource(R.string.login_enjoy_benefits),
                    color = MaterialTheme.colorScheme.onSurfaceVariant.copy(alpha = 0.75f),
                    style = MaterialTheme.typography.bodySmall,
                )
            }

            Surface(
                modifier = Modifier.padding(start = 8.dp),
                shape = RoundedCornerShape(20.dp),
                color = MaterialTheme.colorScheme.primaryContainer,
                content = asJavaLambda(`ComposableSingletons$AGMyAccountScreenKt`.INSTANCE.loginTextLambda),
            )
        }
    }
}

/**
 * Card for a logged-in user. A tap on the card opens personal information, while the VIP icon and
 * the real-name badge carry their own clickable handlers that open VIP and real-name pages.
 */
@Composable
fun LoginPage(userInfo: AGV2UserInfo) {
    val context = LocalContext.current
    Card(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp, vertical = 10.dp)
            .clip(RoundedCornerShape(20.dp))
            .clickable {
                AGSettingPageUtils.openPersonInformation(context)
            },
        shape = RoundedCornerShape(20.dp),
        colors = CardDefaults.cardColors(containerColor = MaterialTheme.colorScheme.surface),
        elevation = CardDefaults.cardElevation(defaultElevation = 2.dp),
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(18.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // avatar
            Surface(
                modifier = Modifier.size(62.dp),
                shape = CircleShape,
                shadowElevation = 3.dp,
                border = BorderStroke(2.dp, MaterialTheme.colorScheme.primaryContainer.copy(alpha = 0.25f)),
            ) {
                NetworkImage(
                    userInfo.avatar,
                    stringResource(R.string.person_avatar),
                    Modifier
                        .fillMaxSize()
                        .clip(CircleShape),
                )
            }

            Spacer(Modifier.width(16.dp))

            // 昵称 + 状态
            Column(Modifier.weight(1f)) {
                Row(verticalAlignment = Alignment.CenterVertically) {
                    val name = userInfo.nickname
                    // An empty or null nickname falls back to the default nickname string.
                    val displayName = if (TextUtils.isEmpty(name)) {
                        stringResource(R.string.nick_name_default)
                    } else {
                        name
                    }
                    // Only VIP users get the colour from getNickNameColor(); everyone else gets
                    // the theme onSurface colour.
                    val nameColor = if (userInfo.isVip()) {
                        Color(userInfo.getNickNameColor())
                    } else {
                        MaterialTheme.colorScheme.onSurface
                    }
                    Text(
                        text = displayName,
                        color = nameColor,
                        fontWeight = FontWeight.Bold,
                        style = MaterialTheme.typography.titleMedium,
                    )
                    Spacer(Modifier.width(6.dp))
                    val vipModifier = Modifier
                        .size(24.dp)
                        .clickable { AGPageUtils.openVip(context) }
                    // The permanent check comes before isVip(), so the permanent icon wins when
                    // both are true. Non-VIP users get the open-VIP icon, which opens the same VIP
                    // page.
                    if (userInfo.isPermanentVIP()) {
                        Image(
                            painterResource(R.mipmap.vip),
                            stringResource(R.string.permanent_vip),
                            vipModifier,
                        )
                    } else if (userInfo.isVip()) {
                        Image(
                            painterResource(R.mipmap.vip_yellow),
                            stringResource(R.string.vip),
                            vipModifier,
                        )
                    } else {
                        Image(
                            painterResource(R.mipmap.vip_black),
                            stringResource(R.string.open_vip),
                            vipModifier,
                        )
                    }
                }
                Spacer(Modifier.height(4.dp))
                val phone = userInfo.getFormatPhone()
                // An empty formatted phone is replaced by the personal-information label, so the
                // line is never blank.
                Text(
                    text = phone.ifEmpty { stringResource(R.string.persion_infomation) },
                    color = MaterialTheme.colorScheme.onSurfaceVariant.copy(alpha = 0.8f),
                    style = MaterialTheme.typography.bodySmall,
                )
                if (AnGuo.isShowRealName()) {
                    Spacer(Modifier.height(6.dp))
                    val cachedInfo = AGRealNameManager.getCachedInfo()
                    val isVerified = AGRealNameManager.isVerifiedFor(userInfo)
                    // The theme counts as dark when the background luminance is below 0.5; this
                    // picks between the two fixed ARGB colour pairs of the verified badge.
                    val isDark = MaterialTheme.colorScheme.background.luminance() < 0.5f
                    val badgeColor =
                        if (isVerified) {
                            if (isDark) Color(0xFF14532D).copy(alpha = 0.5f) else Color(0xFFDCFCE7)
                        } else {
                            // Unverified users get theme colours instead of fixed ones, so the
                            // badge follows the theme in both modes.
                            MaterialTheme.colorScheme.surfaceVariant.copy(alpha = 0.6f)
                        }
                    val badgeTextColor =
                        if (isVerified) {
                            Color(if (isDark) 0xFF4ADE80 else 0xFF15803D)
                        } else {
                            MaterialTheme.colorScheme.outline
                        }
                    var maskedName = userInfo.real_name_masked ?: ""
                    if (maskedName.isBlank()) {
                        maskedName = cachedInfo?.getMaskedName() ?: ""
                    }
                    val verifiedText =
                        if (isVerified) {
                            if (maskedName.isNotBlank()) {
                                stringResource(R.string.ag_real_name_badge_verified_name, maskedName)
                            } else {
                                stringResource(R.string.ag_real_name_status_verified)
                            }
                        } else {
                            stringResource(R.string.ag_real_name_badge_unverified)
                        }
                    Surface(
                        modifier = Modifier
                            .clip(RoundedCornerShape(8.dp))
                            .clickable {
                                AGRealNameManager.openRealName(context)
                            },
                        shape = RoundedCornerShape(8.dp),
                        color = badgeColor,
                    ) {
                        Text(
                            text = verifiedText,
                            modifier = Modifier.padding(horizontal = 8.dp, vertical = 3.dp),
                            color = badgeTextColor,
                            fontWeight = FontWeight.SemiBold,
                            style = MaterialTheme.typography.labelSmall,
                        )
                    }
                }
            }
            // Reads AGV2UserUtils.isLogin() directly rather than the screen's isLoginState, and
            // also needs a declared camera permission.
            if (AGV2UserUtils.isLogin() && AGScanUtils.isCameraPermissionDeclared(context)) {
                IconButton(
                    onClick = {
                        findFragmentActivity(context)?.let { fa ->
                            AGScanUtils.startScan(fa)
                        }
                    },
                    modifier = Modifier.size(36.dp),
                    content = asJavaLambda(`ComposableSingletons$AGMyAccountScreenKt`.INSTANCE.scanIconLambda),
                )
            }
            Spacer(Modifier.width(4.dp))
            Icon(
                Icons.AutoMirrored.Filled.KeyboardArrowRight,
                stringResource(R.string.persion_infomation),
                Modifier.size(20.dp),
                tint = MaterialTheme.colorScheme.onSurfaceVariant.copy(alpha = 0.5f),
            )
        }
    }
}

/**
 * Not composable and has no body beyond the throw: every call raises
 * UnsupportedOperationException, whatever the arguments. Callers must use the composable overload
 * without the Triple parameter.
 */
@Deprecated("此方法已废弃，请使用不带Triple参数的ComposePleaseLoginPage")
fun ComposePleaseLoginPage(
    triple: Triple<*, *, *>? = null,
    modifier: Modifier = Modifier,
    onClick: (() -> Unit)? = null,
) {
    throw UnsupportedOperationException("此方法已废弃，请使用不带Triple参数的ComposePleaseLoginPage")
}

/**
 * Short overload that requires both params and a user view model and forwards them with an empty
 * items list. Every other option keeps its default.
 */
@Composable
fun AGMyAccountScreen(params: AdminParams, model: AGUserViewModel) {
    AGMyAccountScreen(params = params, model = model, items = emptyList())
}
