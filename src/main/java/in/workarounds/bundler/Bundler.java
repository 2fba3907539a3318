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
import com.lorbedor.data.model.net.workflow.WorkFlowFilter;
import com.lorbedor.presentation.ui.addressbook.AddressBookSelectActivityBundler;
import com.lorbedor.presentation.ui.workflow.NewWorkFlowToDoListFragment;
import com.lorbedor.presentation.ui.workflow.NewWorkFlowToDoListFragmentBundler;
import com.lorbedor.presentation.ui.workflow.WorkFlowFinishedActivity;
import com.lorbedor.presentation.ui.workflow.WorkFlowFinishedActivityBundler;
import com.lorbedor.presentation.ui.workflow.fragment.SelectWorkFlowFilterAppFragment;
import com.lorbedor.presentation.ui.workflow.fragment.SelectWorkFlowFilterAppFragmentBundler;
import com.lorbedor.presentation.ui.workflow.fragment.WorkFlowCompleteFilterContainerFragment;
import com.lorbedor.presentation.ui.workflow.fragment.WorkFlowCompleteFilterContainerFragmentBundler;
import com.lorbedor.presentation.ui.workflow.fragment.WorkFlowCompleteFilterFirstFragment;
import com.lorbedor.presentation.ui.workflow.fragment.WorkFlowCompleteFilterFirstFragmentBundler;
import com.lorbedor.data.model.net.apk.HomeApp;
import com.lorbedor.data.model.net.app.AppCategory;
import com.lorbedor.presentation.ui.apk.ApkLibraryDetailActivityBundler;
import com.lorbedor.presentation.ui.app.AppDetailActivityBundler;
import com.lorbedor.presentation.ui.app.AppLibraryListActivity;
import com.lorbedor.presentation.ui.app.AppLibraryListActivityBundler;
import com.lorbedor.presentation.ui.app.AppRoleMemberHideSettingActivity;
import com.lorbedor.presentation.ui.app.AppRoleMemberHideSettingActivityBundler;
import com.lorbedor.presentation.ui.other.VideoPlayerActivityBundler;
import com.lorbedor.data.model.local.CurUser;
import com.lorbedor.presentation.ui.cooperation.YouzanShopActivity;
import com.lorbedor.presentation.ui.cooperation.YouzanShopActivityBundler;
import com.lorbedor.presentation.util.youzan.YouzanIntentServiceBundler;
import com.lorbedor.data.model.net.worksheet.appworksheet.WorkSheetView;
import com.lorbedor.presentation.ui.worksheet.viewsetting.EditWorkSheetCardStyleActivity;
import com.lorbedor.presentation.ui.worksheet.viewsetting.EditWorkSheetCardStyleActivityBundler;
import com.lorbedor.presentation.ui.worksheet.viewsetting.NewTableSelectCardCoverActivityBundler;
import com.lorbedor.presentation.ui.worksheet.viewsetting.SelectCardAbstractControlActivityBundler;
import com.lorbedor.presentation.ui.worksheet.viewsetting.SelectCardCheckBoxControlActivityBundler;
import com.lorbedor.presentation.ui.worksheet.viewsetting.SelectCardShowControlsActivity;
import com.lorbedor.presentation.ui.worksheet.viewsetting.SelectCardShowControlsActivityBundler;

import java.util.ArrayList;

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

  public static void inject(AppLibraryListActivity target) {
    AppLibraryListActivityBundler.parse(target.getIntent()).into(target);
  }

  public static AppLibraryListActivityBundler.Builder appLibraryListActivity(AppCategory mAppCategory) {
    return AppLibraryListActivityBundler.build().mAppCategory(mAppCategory);
  }

  public static void inject(AppRoleMemberHideSettingActivity target) {
    AppRoleMemberHideSettingActivityBundler.parse(target.getIntent()).into(target);
  }

  public static AppRoleMemberHideSettingActivityBundler.Builder appRoleMemberHideSettingActivity(String mAppId, boolean mHideMember) {
    return AppRoleMemberHideSettingActivityBundler.build().mAppId(mAppId).mHideMember(mHideMember);
  }

  public static VideoPlayerActivityBundler.Builder videoPlayerActivity(String mVideoUrl, String mPreviewUrl) {
    return VideoPlayerActivityBundler.build().mVideoUrl(mVideoUrl).mPreviewUrl(mPreviewUrl);
  }

  public static ApkLibraryDetailActivityBundler.Builder apkLibraryDetailActivity(String mLibraryId) {
    return ApkLibraryDetailActivityBundler.build().mLibraryId(mLibraryId);
  }

  public static AppDetailActivityBundler.Builder appDetailActivity(HomeApp mHomeApp) {
    return AppDetailActivityBundler.build().mHomeApp(mHomeApp);
  }

  public static void inject(YouzanShopActivity target) {
    YouzanShopActivityBundler.parse(target.getIntent()).into(target);
  }

  public static YouzanShopActivityBundler.Builder youzanShopActivity() {
    return YouzanShopActivityBundler.build();
  }

  public static YouzanIntentServiceBundler.Builder youzanIntentService(CurUser mCurUser) {
    return YouzanIntentServiceBundler.build().mCurUser(mCurUser);
  }

  public static void inject(WorkFlowFinishedActivity target) {
    WorkFlowFinishedActivityBundler.parse(target.getIntent()).into(target);
  }

  public static void inject(NewWorkFlowToDoListFragment target) {
    NewWorkFlowToDoListFragmentBundler.parse(target.getArguments()).into(target);
  }

  public static NewWorkFlowToDoListFragmentBundler.Builder newWorkFlowToDoListFragment(int mType, boolean mIsCompleted) {
    return NewWorkFlowToDoListFragmentBundler.build().mType(mType).mIsCompleted(mIsCompleted);
  }

  public static void inject(WorkFlowCompleteFilterContainerFragment target) {
    WorkFlowCompleteFilterContainerFragmentBundler.parse(target.getArguments()).into(target);
  }

  public static WorkFlowCompleteFilterContainerFragmentBundler.Builder workFlowCompleteFilterContainerFragment(int mFilterType, WorkFlowFilter mWorkFlowFilter) {
    return WorkFlowCompleteFilterContainerFragmentBundler.build().mFilterType(mFilterType).mWorkFlowFilter(mWorkFlowFilter);
  }

  public static void inject(WorkFlowCompleteFilterFirstFragment target) {
    WorkFlowCompleteFilterFirstFragmentBundler.parse(target.getArguments()).into(target);
  }

  public static WorkFlowCompleteFilterFirstFragmentBundler.Builder workFlowCompleteFilterFirstFragment(int mFilterType, WorkFlowFilter mWorkFlowFilter) {
    return WorkFlowCompleteFilterFirstFragmentBundler.build().mFilterType(mFilterType).mWorkFlowFilter(mWorkFlowFilter);
  }

  public static void inject(SelectWorkFlowFilterAppFragment target) {
    SelectWorkFlowFilterAppFragmentBundler.parse(target.getArguments()).into(target);
  }

  public static SelectWorkFlowFilterAppFragmentBundler.Builder selectWorkFlowFilterAppFragment(HomeApp mSelectApp) {
    return SelectWorkFlowFilterAppFragmentBundler.build().mSelectApp(mSelectApp);
  }

  public static AddressBookSelectActivityBundler.Builder addressBookSelectActivity(int mType, Class<?> mClass, String mId) {
    return AddressBookSelectActivityBundler.build().mType(mType).mClass(mClass).mId(mId);
  }

  public static void inject(EditWorkSheetCardStyleActivity target) {
    EditWorkSheetCardStyleActivityBundler.parse(target.getIntent()).into(target);
  }

  public static void inject(SelectCardShowControlsActivity target) {
    SelectCardShowControlsActivityBundler.parse(target.getIntent()).into(target);
  }

  public static SelectCardShowControlsActivityBundler.Builder selectCardShowControlsActivity(ArrayList<String> mSelectedIds, String mEventBusId, String mAppCardShowType) {
    return SelectCardShowControlsActivityBundler.build().mSelectedIds(mSelectedIds).mEventBusId(mEventBusId).mAppCardShowType(mAppCardShowType);
  }

  public static SelectCardCheckBoxControlActivityBundler.Builder selectCardCheckBoxControlActivity(String mEventBusId, String mControlId) {
    return SelectCardCheckBoxControlActivityBundler.build().mEventBusId(mEventBusId).mControlId(mControlId);
  }

  public static SelectCardAbstractControlActivityBundler.Builder selectCardAbstractControlActivity(String mControlId, String mEventBusId) {
    return SelectCardAbstractControlActivityBundler.build().mControlId(mControlId).mEventBusId(mEventBusId);
  }

  public static NewTableSelectCardCoverActivityBundler.Builder newTableSelectCardCoverActivity(String mEventBusId, WorkSheetView mWorkSheetView, ArrayList<String> mHideControlIds) {
    return NewTableSelectCardCoverActivityBundler.build().mEventBusId(mEventBusId).mWorkSheetView(mWorkSheetView).mHideControlIds(mHideControlIds);
  }
}
