package in.workarounds.bundler;

import com.lorbedor.presentation.ui.cooperation.ExtendAppsActivityBundler;
import com.lorbedor.presentation.ui.home.fragment.MyFragment;
import com.lorbedor.presentation.ui.home.fragment.MyFragmentBundler;
import com.lorbedor.presentation.ui.mine.CompanyNetworkActivityBundler;
import com.lorbedor.presentation.ui.mine.PersonalProfileActivityBundler;
import com.lorbedor.presentation.ui.mine.PrivacySettingActivityBundler;
import com.lorbedor.presentation.ui.mine.SecuritySettingActivityBundler;
import com.lorbedor.presentation.ui.mine.SystemSettingActivityBundler;
import com.lorbedor.presentation.ui.other.AmbassadorActivityBundler;
import com.lorbedor.presentation.ui.other.FeedbackActivityBundler;
import com.lorbedor.presentation.ui.other.WebViewActivityBundler;
import com.lorbedor.presentation.ui.worksheet.viewsetting.SelectCoverPositionActivity;
import com.lorbedor.presentation.ui.worksheet.viewsetting.SelectCoverPositionActivityBundler;
import com.lorbedor.presentation.util.upgrade.ForceUpdateActivity;
import com.lorbedor.presentation.util.upgrade.ForceUpdateActivityBundler;
import com.lorbedor.presentation.util.upgrade.VersionInfo;

/**
 * The generated facade of the screens' *Bundler classes: inject(target) fills a screen's @Arg
 * fields from its intent or arguments, and xActivity(required args) starts a builder.
 */
public class Bundler {

  public static void inject(SelectCoverPositionActivity target) {
    SelectCoverPositionActivityBundler.parse(target.getIntent()).into(target);
  }

  public static void inject(ForceUpdateActivity target) {
    ForceUpdateActivityBundler.parse(target.getIntent()).into(target);
  }

  public static ForceUpdateActivityBundler.Builder forceUpdateActivity(VersionInfo mVersionInfo) {
    return ForceUpdateActivityBundler.build().mVersionInfo(mVersionInfo);
  }

  public static void inject(MyFragment target) {
    MyFragmentBundler.parse(target.getArguments()).into(target);
  }

  public static MyFragmentBundler.Builder myFragment() {
    return MyFragmentBundler.build();
  }

  public static AmbassadorActivityBundler.Builder ambassadorActivity() {
    return AmbassadorActivityBundler.build();
  }

  public static PersonalProfileActivityBundler.Builder personalProfileActivity() {
    return PersonalProfileActivityBundler.build();
  }

  public static CompanyNetworkActivityBundler.Builder companyNetworkActivity() {
    return CompanyNetworkActivityBundler.build();
  }

  public static SecuritySettingActivityBundler.Builder securitySettingActivity() {
    return SecuritySettingActivityBundler.build();
  }

  public static PrivacySettingActivityBundler.Builder privacySettingActivity() {
    return PrivacySettingActivityBundler.build();
  }

  public static SystemSettingActivityBundler.Builder systemSettingActivity() {
    return SystemSettingActivityBundler.build();
  }

  public static FeedbackActivityBundler.Builder feedbackActivity() {
    return FeedbackActivityBundler.build();
  }

  public static WebViewActivityBundler.Builder webViewActivity(String mUrl, Class<?> mClass, String mTitle) {
    return WebViewActivityBundler.build().mUrl(mUrl).mClass(mClass).mTitle(mTitle);
  }

  public static ExtendAppsActivityBundler.Builder extendAppsActivity() {
    return ExtendAppsActivityBundler.build();
  }
}
