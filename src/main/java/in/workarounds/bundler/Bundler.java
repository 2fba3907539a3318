/*
 * Static helpers that connect screens to their *Bundler classes, in two kinds. Each inject
 * overload reads the target's stored arguments (getIntent() for an activity, getArguments() for a
 * fragment) through the matching Bundler's parse and writes them into the target's fields with
 * into. Each builder method creates that Bundler's Builder and sets the listed arguments in
 * parameter order; the caller may add more before using it. The inject overload is chosen by the
 * target's static type, so a screen must pass itself as its own class. It must also call inject
 * before reading the fields it fills.
 */
package in.workarounds.bundler;

import android.net.Uri;

import com.lorbedor.presentation.ui.worksheet.fragment.SelectWorkSheetOptionDialogFragment;
import com.lorbedor.presentation.ui.worksheet.fragment.SelectWorkSheetOptionDialogFragmentBundler;
import com.lorbedor.presentation.ui.worksheet.fragment.SelectWorkSheetOptionFragment;
import com.lorbedor.presentation.ui.worksheet.fragment.SelectWorkSheetOptionFragmentBundler;

import com.lorbedor.presentation.ui.cooperation.ExtendAppsActivityBundler;
import com.lorbedor.presentation.ui.home.fragment.MyFragment;
import com.lorbedor.presentation.ui.home.fragment.MyFragmentBundler;
import com.lorbedor.presentation.ui.mine.CompanyNetworkActivityBundler;
import com.lorbedor.presentation.ui.mine.PersonalProfileActivityBundler;
import com.lorbedor.presentation.ui.mine.PrivacySettingActivityBundler;
import com.lorbedor.presentation.ui.mine.SecuritySettingActivityBundler;
import com.lorbedor.presentation.ui.mine.CompanyCheckPendingListActivity;
import com.lorbedor.presentation.ui.mine.CompanyCheckPendingListActivityBundler;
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
import com.lorbedor.presentation.ui.addressbook.AddressBookSelectActivity;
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

import com.lorbedor.presentation.ui.addressbook.QRCodeScannerActivityBundler;
import com.lorbedor.presentation.ui.worksheet.WorkSheetControlMembersListActivityBundler;
import com.lorbedor.presentation.ui.worksheet.CustomPageActivity;
import com.lorbedor.presentation.ui.worksheet.CustomPageActivityBundler;
import com.lorbedor.presentation.ui.worksheet.NewWorkSheetViewTabActivity;
import com.lorbedor.presentation.ui.worksheet.NewWorkSheetViewTabActivityBundler;
import com.lorbedor.presentation.ui.worksheet.WorkSheetViewsListActivity;
import com.lorbedor.presentation.ui.worksheet.WorkSheetViewsListActivityBundler;
import com.lorbedor.presentation.ui.worksheet.AddWorkSheetViewActivity;
import com.lorbedor.presentation.ui.worksheet.AddWorkSheetViewActivityBundler;
import com.lorbedor.presentation.ui.worksheet.EditTemplateFiledActivity;
import com.lorbedor.presentation.ui.worksheet.EditTemplateFiledActivityBundler;
import com.lorbedor.presentation.ui.worksheet.WorkSheetRecordHistoryListActivity;
import com.lorbedor.presentation.ui.worksheet.WorkSheetRecordHistoryListActivityBundler;
import com.lorbedor.presentation.ui.worksheet.fragment.appworksheet.NewWorkSheetViewRecordListFragment;
import com.lorbedor.presentation.ui.worksheet.fragment.appworksheet.NewWorkSheetViewRecordListFragmentBundler;
import com.lorbedor.presentation.ui.worksheet.SelectWorkSheetRowOwnerActivityBundler;
import com.lorbedor.presentation.ui.addressbook.ContactDetailActivityBundler;
import com.lorbedor.presentation.ui.reactnative.AttachmentUploadActivity;
import com.lorbedor.presentation.ui.reactnative.AttachmentUploadActivityBundler;
import com.lorbedor.presentation.ui.task.NewTaskDetailCheckListActivityBundler;
import com.lorbedor.presentation.ui.task.ProjectDetailInfoActivityBundler;
import com.lorbedor.presentation.ui.schedule.ScheduleDetailActivityBundler;
import com.lorbedor.presentation.ui.preview.IMGEditActivity;
import com.lorbedor.presentation.ui.preview.IMGEditActivityBundler;
import com.lorbedor.presentation.ui.other.VideoRecordActivity;
import com.lorbedor.presentation.ui.other.VideoRecordActivityBundler;
import com.lorbedor.presentation.ui.worksheet.WorkSheetRelevanceRowListActivityBundler;
import com.lorbedor.presentation.ui.worksheet.WorkSheetRelevanceRowListActivity;
import com.lorbedor.presentation.ui.worksheet.WorkSheetRelevanceRowSearchActivityBundler;
import com.lorbedor.presentation.ui.worksheet.fragment.WorkSheetRelevanceRowListFragment;
import com.lorbedor.presentation.ui.worksheet.fragment.WorkSheetRelevanceRowListFragmentBundler;
import com.lorbedor.presentation.ui.task.TaskControlInputActivity;
import com.lorbedor.presentation.ui.task.TaskControlInputActivityBundler;
import com.lorbedor.presentation.ui.worksheet.EditWorkSheetPhoneControlActivity;
import com.lorbedor.presentation.ui.task.RichEditorActivity;
import com.lorbedor.presentation.ui.worksheet.EditWorkSheetPhoneControlActivityBundler;
import com.lorbedor.presentation.ui.task.RichEditorActivityBundler;
import com.lorbedor.presentation.ui.worksheet.WorkSheetSignatureBoardActivity;
import com.lorbedor.presentation.ui.worksheet.WorkSheetSignatureBoardActivityBundler;
import com.lorbedor.presentation.ui.schedule.ScheduleSelectActivityBundler;
import com.lorbedor.presentation.ui.knowledge.SelectFileActivity;
import com.lorbedor.presentation.ui.knowledge.SelectFileActivityBundler;
import com.lorbedor.presentation.ui.task.AssociatedControlsActivityBundler;
import com.lorbedor.presentation.ui.worksheet.WorkSheetRowOwnerActivityBundler;
import com.lorbedor.presentation.ui.worksheet.WorkSheetRowLogActivityBundler;
import com.lorbedor.presentation.ui.worksheet.WorksheetShareActivityBundler;
import com.lorbedor.presentation.ui.worksheet.SelectWorkSheetRowOwnerActivity;
import com.lorbedor.presentation.ui.worksheet.WorkSheetBtnListActivity;
import com.lorbedor.presentation.ui.worksheet.WorkSheetBtnListActivityBundler;
import com.lorbedor.presentation.ui.worksheet.WorkSheetRowLogActivity;
import com.lorbedor.presentation.ui.worksheet.WorkSheetRowOwnerActivity;
import com.lorbedor.presentation.ui.worksheet.WorksheetShareActivity;
import com.lorbedor.presentation.ui.workflow.WorkflowDetailActivity;
import com.lorbedor.presentation.ui.workflow.WorkflowDetailActivityBundler;
import com.lorbedor.presentation.ui.worksheet.service.WorkSheetAttachmentUploadServiceBundler;
import com.lorbedor.presentation.ui.worksheet.WorkSheetRowErrorActivityBundler;
import com.lorbedor.presentation.ui.worksheet.WorkSheetRecordDetailFragmentActivityBundler;
import com.lorbedor.presentation.ui.worksheet.SelectRelevanceRowActivity;
import com.lorbedor.presentation.ui.worksheet.SelectRelevanceRowActivityBundler;
import com.lorbedor.presentation.ui.worksheet.fragment.WorkSheetRecordDetailFragment;
import com.lorbedor.presentation.ui.worksheet.fragment.WorkSheetRecordDetailFragmentBundler;
import com.lorbedor.data.model.local.Contact;
import com.lorbedor.data.model.net.app.AppWorkSheet;
import com.lorbedor.data.model.net.worksheet.WorkSheetDetail;
import com.lorbedor.data.model.net.worksheet.WorksheetTemplateControl;

import com.lorbedor.presentation.ui.task.SelectAreaDialogFragment;
import com.lorbedor.presentation.ui.task.SelectAreaDialogFragmentBundler;
import com.lorbedor.presentation.ui.worksheet.view.SelectDepartmentDialogFragment;
import com.lorbedor.presentation.ui.worksheet.NewSelectDepartmentActivity;
import com.lorbedor.presentation.ui.worksheet.NewSelectDepartmentActivityBundler;
import com.lorbedor.presentation.ui.worksheet.fragment.NewSelectDepartmentFragment;
import com.lorbedor.presentation.ui.worksheet.fragment.NewSelectDepartmentFragmentBundler;
import com.lorbedor.presentation.ui.worksheet.view.SelectDepartmentDialogFragmentBundler;
import com.lorbedor.data.model.local.SelectDepartment;
import com.lorbedor.presentation.ui.post.NewSendPostActivity;
import com.lorbedor.presentation.ui.post.NewSendPostActivityBundler;
import com.lorbedor.presentation.ui.schedule.ScheduleCommentsFragment;
import com.lorbedor.presentation.ui.schedule.ScheduleCommentsFragmentBundler;
import com.lorbedor.presentation.ui.schedule.ScheduleDetailActivity;
import com.lorbedor.presentation.ui.task.TaskCommentEditActivityBundler;
import com.lorbedor.domain.viewdata.schedule.vm.ScheduleDetailVM;
import com.lorbedor.presentation.ui.worksheet.WorkSheetCommentFileActivity;
import com.lorbedor.presentation.ui.worksheet.WorkSheetCommentFileActivityBundler;
import com.lorbedor.presentation.ui.worksheet.WorkSheetRowCommentFragment;
import com.lorbedor.presentation.ui.worksheet.WorkSheetRowCommentFragmentBundler;
import com.lorbedor.presentation.ui.worksheet.fragment.WorkSheetRecordFileFragment;
import com.lorbedor.presentation.ui.worksheet.fragment.WorkSheetRecordFileFragmentBundler;
import java.util.ArrayList;

/**
 * The generated facade of the screens' *Bundler classes: inject(target) fills a screen's @Arg
 * fields from its intent or arguments, and xActivity(required args) starts a builder.
 */
public class Bundler {

  /**
   * The intent read here is the one built by selectCoverPositionActivity, which sets the selected
   * position and the event bus id.
   */
  public static void inject(SelectCoverPositionActivity target) {
    SelectCoverPositionActivityBundler.parse(target.getIntent()).into(target);
  }

  /**
   * Restores the VersionInfo that forceUpdateActivity put into the launch intent.
   */
  public static void inject(ForceUpdateActivity target) {
    ForceUpdateActivityBundler.parse(target.getIntent()).into(target);
  }

  /**
   * The version info is the only argument this builder requires.
   */
  public static ForceUpdateActivityBundler.Builder forceUpdateActivity(VersionInfo mVersionInfo) {
    return ForceUpdateActivityBundler.build().mVersionInfo(mVersionInfo);
  }

  /**
   * A fragment has no launch intent, so its values come from getArguments(), which holds the
   * bundle that myFragment's builder produced.
   */
  public static void inject(MyFragment target) {
    MyFragmentBundler.parse(target.getArguments()).into(target);
  }

  /**
   * Requires no argument; the builder starts with nothing set.
   */
  public static MyFragmentBundler.Builder myFragment() {
    return MyFragmentBundler.build();
  }

  /**
   * No required argument, and this class has no matching inject overload. The same holds for the
   * other no-argument activity builders that follow.
   */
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

  /**
   * This screen has an inject overload but no builder method in this class.
   */
  public static void inject(CompanyCheckPendingListActivity target) {
    CompanyCheckPendingListActivityBundler.parse(target.getIntent()).into(target);
  }

  public static SystemSettingActivityBundler.Builder systemSettingActivity() {
    return SystemSettingActivityBundler.build();
  }

  public static FeedbackActivityBundler.Builder feedbackActivity() {
    return FeedbackActivityBundler.build();
  }

  /**
   * Sets the URL, the class and the title in that order. The URL and title are both strings, so
   * swapping them still compiles.
   */
  public static WebViewActivityBundler.Builder webViewActivity(String mUrl, Class<?> mClass, String mTitle) {
    return WebViewActivityBundler.build().mUrl(mUrl).mClass(mClass).mTitle(mTitle);
  }

  public static ExtendAppsActivityBundler.Builder extendAppsActivity() {
    return ExtendAppsActivityBundler.build();
  }

  /**
   * Reads back the AppCategory that appLibraryListActivity stored.
   */
  public static void inject(AppLibraryListActivity target) {
    AppLibraryListActivityBundler.parse(target.getIntent()).into(target);
  }

  /**
   * The category is the screen's only required argument.
   */
  public static AppLibraryListActivityBundler.Builder appLibraryListActivity(AppCategory mAppCategory) {
    return AppLibraryListActivityBundler.build().mAppCategory(mAppCategory);
  }

  /**
   * Pairs with appRoleMemberHideSettingActivity, which stores the app id and the current hide
   * flag.
   */
  public static void inject(AppRoleMemberHideSettingActivity target) {
    AppRoleMemberHideSettingActivityBundler.parse(target.getIntent()).into(target);
  }

  /**
   * mHideMember is passed as a plain boolean and stored as given.
   */
  public static AppRoleMemberHideSettingActivityBundler.Builder appRoleMemberHideSettingActivity(String mAppId, boolean mHideMember) {
    return AppRoleMemberHideSettingActivityBundler.build().mAppId(mAppId).mHideMember(mHideMember);
  }

  /**
   * Both arguments are strings: the video URL first, then the preview URL. Reversing them compiles
   * silently.
   */
  public static VideoPlayerActivityBundler.Builder videoPlayerActivity(String mVideoUrl, String mPreviewUrl) {
    return VideoPlayerActivityBundler.build().mVideoUrl(mVideoUrl).mPreviewUrl(mPreviewUrl);
  }

  /**
   * Only the library id is required.
   */
  public static ApkLibraryDetailActivityBundler.Builder apkLibraryDetailActivity(String mLibraryId) {
    return ApkLibraryDetailActivityBundler.build().mLibraryId(mLibraryId);
  }

  /**
   * Sets the HomeApp whose details the screen shows.
   */
  public static AppDetailActivityBundler.Builder appDetailActivity(HomeApp mHomeApp) {
    return AppDetailActivityBundler.build().mHomeApp(mHomeApp);
  }

  /**
   * Fills the shop screen's fields from its launch intent.
   */
  public static void inject(YouzanShopActivity target) {
    YouzanShopActivityBundler.parse(target.getIntent()).into(target);
  }

  /**
   * No argument is required for the shop screen.
   */
  public static YouzanShopActivityBundler.Builder youzanShopActivity() {
    return YouzanShopActivityBundler.build();
  }

  /**
   * Uses YouzanIntentServiceBundler's Builder. A null user is stored as no value at all, because
   * its bundle() skips null.
   */
  public static YouzanIntentServiceBundler.Builder youzanIntentService(CurUser mCurUser) {
    return YouzanIntentServiceBundler.build().mCurUser(mCurUser);
  }

  /**
   * Inject only; no builder for this activity appears in this class.
   */
  public static void inject(WorkFlowFinishedActivity target) {
    WorkFlowFinishedActivityBundler.parse(target.getIntent()).into(target);
  }

  /**
   * Fragment variant, so it reads getArguments().
   */
  public static void inject(NewWorkFlowToDoListFragment target) {
    NewWorkFlowToDoListFragmentBundler.parse(target.getArguments()).into(target);
  }

  /**
   * The int type comes first, then the completed flag.
   */
  public static NewWorkFlowToDoListFragmentBundler.Builder newWorkFlowToDoListFragment(int mType, boolean mIsCompleted) {
    return NewWorkFlowToDoListFragmentBundler.build().mType(mType).mIsCompleted(mIsCompleted);
  }

  /**
   * The container fragment gets the same pair of values that its first page takes.
   */
  public static void inject(WorkFlowCompleteFilterContainerFragment target) {
    WorkFlowCompleteFilterContainerFragmentBundler.parse(target.getArguments()).into(target);
  }

  /**
   * Sets the filter type and the filter object, in the same order as
   * workFlowCompleteFilterFirstFragment.
   */
  public static WorkFlowCompleteFilterContainerFragmentBundler.Builder workFlowCompleteFilterContainerFragment(int mFilterType, WorkFlowFilter mWorkFlowFilter) {
    return WorkFlowCompleteFilterContainerFragmentBundler.build().mFilterType(mFilterType).mWorkFlowFilter(mWorkFlowFilter);
  }

  /**
   * Reads the filter type and filter from the fragment's arguments bundle.
   */
  public static void inject(WorkFlowCompleteFilterFirstFragment target) {
    WorkFlowCompleteFilterFirstFragmentBundler.parse(target.getArguments()).into(target);
  }

  /**
   * Identical parameter list to the container fragment's builder, so both can be built from one
   * pair of values.
   */
  public static WorkFlowCompleteFilterFirstFragmentBundler.Builder workFlowCompleteFilterFirstFragment(int mFilterType, WorkFlowFilter mWorkFlowFilter) {
    return WorkFlowCompleteFilterFirstFragmentBundler.build().mFilterType(mFilterType).mWorkFlowFilter(mWorkFlowFilter);
  }

  /**
   * Restores the app chosen before the fragment was created.
   */
  public static void inject(SelectWorkFlowFilterAppFragment target) {
    SelectWorkFlowFilterAppFragmentBundler.parse(target.getArguments()).into(target);
  }

  /**
   * The selected HomeApp is the only required argument.
   */
  public static SelectWorkFlowFilterAppFragmentBundler.Builder selectWorkFlowFilterAppFragment(HomeApp mSelectApp) {
    return SelectWorkFlowFilterAppFragmentBundler.build().mSelectApp(mSelectApp);
  }

  /**
   * Fills the select screen's type, return class and id from its intent.
   */
  public static void inject(AddressBookSelectActivity target) {
    AddressBookSelectActivityBundler.parse(target.getIntent()).into(target);
  }

  /**
   * Sets type, class and id in that order. mClass is a Class<?> value passed through unchanged.
   */
  public static AddressBookSelectActivityBundler.Builder addressBookSelectActivity(int mType, Class<?> mClass, String mId) {
    return AddressBookSelectActivityBundler.build().mType(mType).mClass(mClass).mId(mId);
  }

  /**
   * The matching builder is editWorkSheetCardStyleActivity, which stores the view, hidden control
   * ids and event bus id.
   */
  public static void inject(EditWorkSheetCardStyleActivity target) {
    EditWorkSheetCardStyleActivityBundler.parse(target.getIntent()).into(target);
  }

  /**
   * Reads the selected ids, event bus id and card show type stored by
   * selectCardShowControlsActivity.
   */
  public static void inject(SelectCardShowControlsActivity target) {
    SelectCardShowControlsActivityBundler.parse(target.getIntent()).into(target);
  }

  /**
   * The selected ids are passed as an ArrayList<String>; the two strings after them are the event
   * bus id, then the card show type.
   */
  public static SelectCardShowControlsActivityBundler.Builder selectCardShowControlsActivity(ArrayList<String> mSelectedIds, String mEventBusId, String mAppCardShowType) {
    return SelectCardShowControlsActivityBundler.build().mSelectedIds(mSelectedIds).mEventBusId(mEventBusId).mAppCardShowType(mAppCardShowType);
  }

  /**
   * Takes the event bus id first and the control id second, the reverse of
   * selectCardAbstractControlActivity. Both are strings, so a mix-up compiles.
   */
  public static SelectCardCheckBoxControlActivityBundler.Builder selectCardCheckBoxControlActivity(String mEventBusId, String mControlId) {
    return SelectCardCheckBoxControlActivityBundler.build().mEventBusId(mEventBusId).mControlId(mControlId);
  }

  /**
   * Control id first, event bus id second; see the checkbox variant above for the opposite order.
   */
  public static SelectCardAbstractControlActivityBundler.Builder selectCardAbstractControlActivity(String mControlId, String mEventBusId) {
    return SelectCardAbstractControlActivityBundler.build().mControlId(mControlId).mEventBusId(mEventBusId);
  }

  /**
   * Event bus id first, then the view and the hidden ids. editWorkSheetCardStyleActivity places
   * the event bus id last instead.
   */
  public static NewTableSelectCardCoverActivityBundler.Builder newTableSelectCardCoverActivity(String mEventBusId, WorkSheetView mWorkSheetView, ArrayList<String> mHideControlIds) {
    return NewTableSelectCardCoverActivityBundler.build().mEventBusId(mEventBusId).mWorkSheetView(mWorkSheetView).mHideControlIds(mHideControlIds);
  }

  /**
   * No required argument and no inject overload in this class.
   */
  public static QRCodeScannerActivityBundler.Builder qRCodeScannerActivity() {
    return QRCodeScannerActivityBundler.build();
  }

  /**
   * Sets the contacts list, the permission flag, the return class and the id, in that order.
   */
  public static WorkSheetControlMembersListActivityBundler.Builder workSheetControlMembersListActivity(ArrayList<Contact> mContacts, boolean mHasPermission, Class<?> mClass, String mId) {
    return WorkSheetControlMembersListActivityBundler.build().mContacts(mContacts).mHasPermission(mHasPermission).mClass(mClass).mId(mId);
  }

  /**
   * The AppWorkSheet sits between two strings, the app id and the view id.
   */
  public static NewWorkSheetViewTabActivityBundler.Builder newWorkSheetViewTabActivity(String mAppId, AppWorkSheet mAppWorkSheet, String mViewId) {
    return NewWorkSheetViewTabActivityBundler.build().mAppId(mAppId).mAppWorkSheet(mAppWorkSheet).mViewId(mViewId);
  }

  /**
   * Reads app id, worksheet and view id from the launch intent.
   */
  public static void inject(NewWorkSheetViewTabActivity target) {
    NewWorkSheetViewTabActivityBundler.parse(target.getIntent()).into(target);
  }

  /**
   * Two strings: app id first, worksheet id second.
   */
  public static WorkSheetViewsListActivityBundler.Builder workSheetViewsListActivity(String mAppId, String mWorkSheetId) {
    return WorkSheetViewsListActivityBundler.build().mAppId(mAppId).mWorkSheetId(mWorkSheetId);
  }

  /**
   * Pairs with workSheetViewsListActivity.
   */
  public static void inject(WorkSheetViewsListActivity target) {
    WorkSheetViewsListActivityBundler.parse(target.getIntent()).into(target);
  }

  /**
   * Three strings in order: app id, worksheet id, template id. Only the order tells them apart.
   */
  public static AddWorkSheetViewActivityBundler.Builder addWorkSheetViewActivity(String mAppId, String mWorkSheetId, String mTemplateId) {
    return AddWorkSheetViewActivityBundler.build().mAppId(mAppId).mWorkSheetId(mWorkSheetId).mTemplateId(mTemplateId);
  }

  /**
   * Fills the three ids from the intent that addWorkSheetViewActivity built.
   */
  public static void inject(AddWorkSheetViewActivity target) {
    AddWorkSheetViewActivityBundler.parse(target.getIntent()).into(target);
  }

  /**
   * Inject only; no builder method for this activity is in this class.
   */
  public static void inject(EditTemplateFiledActivity target) {
    EditTemplateFiledActivityBundler.parse(target.getIntent()).into(target);
  }

  /**
   * Sets the view, the list of hidden control ids and the event bus id, in that order.
   */
  public static EditWorkSheetCardStyleActivityBundler.Builder editWorkSheetCardStyleActivity(WorkSheetView mWorkSheetView, ArrayList<String> mHideControlIds, String mEventBusId) {
    return EditWorkSheetCardStyleActivityBundler.build().mWorkSheetView(mWorkSheetView).mHideControlIds(mHideControlIds).mEventBusId(mEventBusId);
  }

  /**
   * Sets the current position string and the event bus id.
   */
  public static SelectCoverPositionActivityBundler.Builder selectCoverPositionActivity(String mSelectPosition, String mEventBusId) {
    return SelectCoverPositionActivityBundler.build().mSelectPosition(mSelectPosition).mEventBusId(mEventBusId);
  }

  /**
   * The page id is the only required argument.
   */
  public static CustomPageActivityBundler.Builder customPageActivity(String mPageId) {
    return CustomPageActivityBundler.build().mPageId(mPageId);
  }

  /**
   * Restores the page id from the intent.
   */
  public static void inject(CustomPageActivity target) {
    CustomPageActivityBundler.parse(target.getIntent()).into(target);
  }

  /**
   * Written with fully qualified names because these classes are not imported at the top.
   */
  public static com.lorbedor.presentation.ui.worksheet.SelectWorkSheetStageViewFiledActivityBundler.Builder selectWorkSheetStageViewFiledActivity(String mAppId, WorkSheetView mWorkSheetView) {
    return com.lorbedor.presentation.ui.worksheet.SelectWorkSheetStageViewFiledActivityBundler.build().mAppId(mAppId).mWorkSheetView(mWorkSheetView);
  }

  /**
   * Reads the app id and view that selectWorkSheetStageViewFiledActivity stored.
   */
  public static void inject(com.lorbedor.presentation.ui.worksheet.SelectWorkSheetStageViewFiledActivity target) {
    com.lorbedor.presentation.ui.worksheet.SelectWorkSheetStageViewFiledActivityBundler.parse(target.getIntent()).into(target);
  }

  /**
   * Stage view fragment; reads from getArguments(), like the grade and record list fragments
   * below.
   */
  public static void inject(com.lorbedor.presentation.ui.worksheet.fragment.WorkSheetStageViewRecordListFragment target) {
    com.lorbedor.presentation.ui.worksheet.fragment.WorkSheetStageViewRecordListFragmentBundler.parse(target.getArguments()).into(target);
  }

  /**
   * Same four parameters as the grade view and record list fragment builders: app id, worksheet
   * id, project id, view.
   */
  public static com.lorbedor.presentation.ui.worksheet.fragment.WorkSheetStageViewRecordListFragmentBundler.Builder workSheetStageViewRecordListFragment(String mAppId, String mWorkSheetId, String mProjectId, WorkSheetView mWorkSheetView) {
    return com.lorbedor.presentation.ui.worksheet.fragment.WorkSheetStageViewRecordListFragmentBundler.build().mAppId(mAppId).mWorkSheetId(mWorkSheetId).mProjectId(mProjectId).mWorkSheetView(mWorkSheetView);
  }

  /**
   * Grade view fragment; its arguments come from its bundle, not from an intent.
   */
  public static void inject(com.lorbedor.presentation.ui.worksheet.fragment.WorkSheetGradeViewRecordListFragment target) {
    com.lorbedor.presentation.ui.worksheet.fragment.WorkSheetGradeViewRecordListFragmentBundler.parse(target.getArguments()).into(target);
  }

  /**
   * Shares its parameter list with the stage view builder, so callers can switch between them
   * without changing arguments.
   */
  public static com.lorbedor.presentation.ui.worksheet.fragment.WorkSheetGradeViewRecordListFragmentBundler.Builder workSheetGradeViewRecordListFragment(String mAppId, String mWorkSheetId, String mProjectId, WorkSheetView mWorkSheetView) {
    return com.lorbedor.presentation.ui.worksheet.fragment.WorkSheetGradeViewRecordListFragmentBundler.build().mAppId(mAppId).mWorkSheetId(mWorkSheetId).mProjectId(mProjectId).mWorkSheetView(mWorkSheetView);
  }

  /**
   * Fills the record list fragment's four values from its arguments bundle.
   */
  public static void inject(NewWorkSheetViewRecordListFragment target) {
    NewWorkSheetViewRecordListFragmentBundler.parse(target.getArguments()).into(target);
  }

  /**
   * The same four arguments as the stage and grade view builders, in the same order.
   */
  public static NewWorkSheetViewRecordListFragmentBundler.Builder newWorkSheetViewRecordListFragment(String mAppId, String mWorkSheetId, String mProjectId, WorkSheetView mWorkSheetView) {
    return NewWorkSheetViewRecordListFragmentBundler.build().mAppId(mAppId).mWorkSheetId(mWorkSheetId).mProjectId(mProjectId).mWorkSheetView(mWorkSheetView);
  }

  /**
   * Reads back the worksheet id that workSheetRecordHistoryListActivity stored.
   */
  public static void inject(WorkSheetRecordHistoryListActivity target) {
    WorkSheetRecordHistoryListActivityBundler.parse(target.getIntent()).into(target);
  }

  /**
   * Only the worksheet id is required.
   */
  public static WorkSheetRecordHistoryListActivityBundler.Builder workSheetRecordHistoryListActivity(String mWorkSheetId) {
    return WorkSheetRecordHistoryListActivityBundler.build().mWorkSheetId(mWorkSheetId);
  }

  /**
   * Seven arguments: owner contact, worksheet id, row id, batch flag, return class, app id and
   * view id. Four of them are strings whose order must be kept.
   */
  public static SelectWorkSheetRowOwnerActivityBundler.Builder selectWorkSheetRowOwnerActivity(Contact mOwnerAccount, String mWorkSheetId, String mRowId, boolean mIsBatch, Class<?> mClass, String mAppId, String mViewId) {
    return SelectWorkSheetRowOwnerActivityBundler.build().mOwnerAccount(mOwnerAccount).mWorkSheetId(mWorkSheetId).mRowId(mRowId).mIsBatch(mIsBatch).mClass(mClass).mAppId(mAppId).mViewId(mViewId);
  }

  /**
   * Only the contact id is required.
   */
  public static ContactDetailActivityBundler.Builder contactDetailActivity(String mContactId) {
    return ContactDetailActivityBundler.build().mContactId(mContactId);
  }

  /**
   * Two booleans, the edit flag then the preview-only flag. Swapping them compiles.
   */
  public static AttachmentUploadActivityBundler.Builder attachmentUploadActivity(boolean mCanEdit, boolean mOnlyPreview) {
    return AttachmentUploadActivityBundler.build().mCanEdit(mCanEdit).mOnlyPreview(mOnlyPreview);
  }

  /**
   * The check list id is the only required argument.
   */
  public static NewTaskDetailCheckListActivityBundler.Builder newTaskDetailCheckListActivity(String mCheckListId) {
    return NewTaskDetailCheckListActivityBundler.build().mCheckListId(mCheckListId);
  }

  /**
   * The project id is the only required argument.
   */
  public static ProjectDetailInfoActivityBundler.Builder projectDetailInfoActivity(String mProjectId) {
    return ProjectDetailInfoActivityBundler.build().mProjectId(mProjectId);
  }

  /**
   * Requires no argument; the matching inject overload for ScheduleDetailActivity appears further
   * down.
   */
  public static ScheduleDetailActivityBundler.Builder scheduleDetailActivity() {
    return ScheduleDetailActivityBundler.build();
  }

  /**
   * Fills the image editor's URI, save path, id and type from its intent.
   */
  public static void inject(IMGEditActivity target) {
    IMGEditActivityBundler.parse(target.getIntent()).into(target);
  }

  /**
   * Sets the Uri, the save path, the id and the int type in that order.
   */
  public static IMGEditActivityBundler.Builder iMGEditActivity(Uri mUri, String mSavePath, String mId, int mType) {
    return IMGEditActivityBundler.build().mUri(mUri).mSavePath(mSavePath).mId(mId).mType(mType);
  }

  /**
   * Reads back the id and return class set by videoRecordActivity.
   */
  public static void inject(VideoRecordActivity target) {
    VideoRecordActivityBundler.parse(target.getIntent()).into(target);
  }

  /**
   * The id comes first, then the class to report back to.
   */
  public static VideoRecordActivityBundler.Builder videoRecordActivity(String mId, Class<?> mClass) {
    return VideoRecordActivityBundler.build().mId(mId).mClass(mClass);
  }

  /**
   * Eight arguments, including the relevance controls list and mIndex. This is the only builder
   * here that takes an index.
   */
  public static WorkSheetRelevanceRowListActivityBundler.Builder workSheetRelevanceRowListActivity(String mWorkSheetId, String mRowId, ArrayList<WorksheetTemplateControl> mRelevanceControls, boolean mEditable, String mProjectId, int mIndex, String mAppId, String mViewId) {
    return WorkSheetRelevanceRowListActivityBundler.build().mWorkSheetId(mWorkSheetId).mRowId(mRowId).mRelevanceControls(mRelevanceControls).mEditable(mEditable).mProjectId(mProjectId).mIndex(mIndex).mAppId(mAppId).mViewId(mViewId);
  }

  /**
   * Restores the task id, id and return class from the intent.
   */
  public static void inject(TaskControlInputActivity target) {
    TaskControlInputActivityBundler.parse(target.getIntent()).into(target);
  }

  /**
   * Sets the task id, the id and the class, in that order.
   */
  public static TaskControlInputActivityBundler.Builder taskControlInputActivity(String mTaskId, String mId, Class<?> mClass) {
    return TaskControlInputActivityBundler.build().mTaskId(mTaskId).mId(mId).mClass(mClass);
  }

  /**
   * Pairs with editWorkSheetPhoneControlActivity.
   */
  public static void inject(EditWorkSheetPhoneControlActivity target) {
    EditWorkSheetPhoneControlActivityBundler.parse(target.getIntent()).into(target);
  }

  /**
   * The current value comes first, then the return class and the control id.
   */
  public static EditWorkSheetPhoneControlActivityBundler.Builder editWorkSheetPhoneControlActivity(String mValue, Class<?> mClass, String mControlId) {
    return EditWorkSheetPhoneControlActivityBundler.build().mValue(mValue).mClass(mClass).mControlId(mControlId);
  }

  /**
   * Fills the return class, id and editable flag from the intent.
   */
  public static void inject(RichEditorActivity target) {
    RichEditorActivityBundler.parse(target.getIntent()).into(target);
  }

  /**
   * The class comes first here, unlike builders that take the id before the class.
   */
  public static RichEditorActivityBundler.Builder richEditorActivity(Class<?> mClass, String mId, boolean mEditable) {
    return RichEditorActivityBundler.build().mClass(mClass).mId(mId).mEditable(mEditable);
  }

  /**
   * Reads the id and control id stored by workSheetSignatureBoardActivity.
   */
  public static void inject(WorkSheetSignatureBoardActivity target) {
    WorkSheetSignatureBoardActivityBundler.parse(target.getIntent()).into(target);
  }

  /**
   * Two strings: id, then control id.
   */
  public static WorkSheetSignatureBoardActivityBundler.Builder workSheetSignatureBoardActivity(String mId, String mControlId) {
    return WorkSheetSignatureBoardActivityBundler.build().mId(mId).mControlId(mControlId);
  }

  /**
   * No required argument and no inject overload in this class.
   */
  public static ScheduleSelectActivityBundler.Builder scheduleSelectActivity() {
    return ScheduleSelectActivityBundler.build();
  }

  /**
   * Restores the select type from the intent.
   */
  public static void inject(SelectFileActivity target) {
    SelectFileActivityBundler.parse(target.getIntent()).into(target);
  }

  /**
   * mSelectType is an int chosen by the caller and stored as given.
   */
  public static SelectFileActivityBundler.Builder selectFileActivity(int mSelectType) {
    return SelectFileActivityBundler.build().mSelectType(mSelectType);
  }

  /**
   * Five arguments: two ints (type, then source type), the source id, the return class and the id.
   */
  public static AssociatedControlsActivityBundler.Builder associatedControlsActivity(int mType, int mSourceType, String mSourceId, Class<?> mClass, String mId) {
    return AssociatedControlsActivityBundler.build().mType(mType).mSourceType(mSourceType).mSourceId(mSourceId).mClass(mClass).mId(mId);
  }

  /**
   * Six arguments, including the current user and the worksheet detail, with the row, app and view
   * ids as strings.
   */
  public static WorkSheetRowOwnerActivityBundler.Builder workSheetRowOwnerActivity(Contact mOwnerAccount, WorkSheetDetail mWorkSheetDetail, String mRowId, CurUser mCurUser, String mAppId, String mViewId) {
    return WorkSheetRowOwnerActivityBundler.build().mOwnerAccount(mOwnerAccount).mWorkSheetDetail(mWorkSheetDetail).mRowId(mRowId).mCurUser(mCurUser).mAppId(mAppId).mViewId(mViewId);
  }

  /**
   * Worksheet id first, row id second.
   */
  public static WorkSheetRowLogActivityBundler.Builder workSheetRowLogActivity(String mWorkSheetId, String mRowId) {
    return WorkSheetRowLogActivityBundler.build().mWorkSheetId(mWorkSheetId).mRowId(mRowId);
  }

  /**
   * Pairs with workSheetRowLogActivity.
   */
  public static void inject(WorkSheetRowLogActivity target) {
    WorkSheetRowLogActivityBundler.parse(target.getIntent()).into(target);
  }

  /**
   * Reads the values that worksheetShareActivity stores.
   */
  public static void inject(WorksheetShareActivity target) {
    WorksheetShareActivityBundler.parse(target.getIntent()).into(target);
  }

  /**
   * Fills the owner screen from the intent that workSheetRowOwnerActivity built.
   */
  public static void inject(WorkSheetRowOwnerActivity target) {
    WorkSheetRowOwnerActivityBundler.parse(target.getIntent()).into(target);
  }

  /**
   * Pairs with selectWorkSheetRowOwnerActivity and its seven arguments.
   */
  public static void inject(SelectWorkSheetRowOwnerActivity target) {
    SelectWorkSheetRowOwnerActivityBundler.parse(target.getIntent()).into(target);
  }

  /**
   * Restores the worksheet id and row id from the intent.
   */
  public static void inject(WorkSheetBtnListActivity target) {
    WorkSheetBtnListActivityBundler.parse(target.getIntent()).into(target);
  }

  /**
   * Worksheet id, then row id.
   */
  public static WorkSheetBtnListActivityBundler.Builder workSheetBtnListActivity(String mWorkSheetId, String mRowId) {
    return WorkSheetBtnListActivityBundler.build().mWorkSheetId(mWorkSheetId).mRowId(mRowId);
  }

  /**
   * Reads the instance id and work id that workflowDetailActivity stored.
   */
  public static void inject(WorkflowDetailActivity target) {
    WorkflowDetailActivityBundler.parse(target.getIntent()).into(target);
  }

  /**
   * Two strings: instance id first, work id second.
   */
  public static WorkflowDetailActivityBundler.Builder workflowDetailActivity(String mInstanceId, String mWorkId) {
    return WorkflowDetailActivityBundler.build().mInstanceId(mInstanceId).mWorkId(mWorkId);
  }

  /**
   * Seven arguments: return class, id, worksheet id, public share flag, and the share title,
   * content and URL.
   */
  public static WorksheetShareActivityBundler.Builder worksheetShareActivity(Class<?> mClass, String mId, String mWorkSheetId, boolean mPublicShare, String mShareTitle, String mShareContent, String mShareUrl) {
    return WorksheetShareActivityBundler.build().mClass(mClass).mId(mId).mWorkSheetId(mWorkSheetId).mPublicShare(mPublicShare).mShareTitle(mShareTitle).mShareContent(mShareContent).mShareUrl(mShareUrl);
  }

  /**
   * Builder for the attachment upload service; no argument is required.
   */
  public static WorkSheetAttachmentUploadServiceBundler.Builder workSheetAttachmentUploadService() {
    return WorkSheetAttachmentUploadServiceBundler.build();
  }

  /**
   * The int code is the only required argument.
   */
  public static WorkSheetRowErrorActivityBundler.Builder workSheetRowErrorActivity(int mCode) {
    return WorkSheetRowErrorActivityBundler.build().mCode(mCode);
  }

  /**
   * Fills the selection screen from its launch intent.
   */
  public static void inject(SelectRelevanceRowActivity target) {
    SelectRelevanceRowActivityBundler.parse(target.getIntent()).into(target);
  }

  /**
   * sourceAppId (the opener's own app) has no argument in the screen, which loads the linked
   * worksheet in mAppId, the relation control's app.
   */
  public static SelectRelevanceRowActivityBundler.Builder selectRelevanceRowActivity(String mWorkSheetId, String mSelectedRowJson, boolean isSingleSelect, String entityName, String mId, Class<?> mClass, String mProjectId, String mRelevanceWorkSheetId, String mRelevanceSourceControlId, String sourceAppId, String mViewId, String mRowId, String mAppId, WorksheetTemplateControl mRelevancedControl) {
    // Several of the thirteen values set here are plain strings, so two of them swapped at the
    // call site still compile.
    return SelectRelevanceRowActivityBundler.build().mWorkSheetId(mWorkSheetId).mSelectedRowJson(mSelectedRowJson).isSingleSelect(isSingleSelect).entityName(entityName).mId(mId).mClass(mClass).mProjectId(mProjectId).mRelevanceWorkSheetId(mRelevanceWorkSheetId).mRelevanceSourceControlId(mRelevanceSourceControlId).mViewId(mViewId).mRowId(mRowId).mAppId(mAppId).mRelevancedControl(mRelevancedControl);
  }

  /**
   * Fragment variant, so it reads getArguments().
   */
  public static void inject(WorkSheetRecordDetailFragment target) {
    WorkSheetRecordDetailFragmentBundler.parse(target.getArguments()).into(target);
  }

  /**
   * Sets the worksheet id and the int get type.
   */
  public static WorkSheetRecordDetailFragmentBundler.Builder workSheetRecordDetailFragment(String mWorkSheetId, int mGetType) {
    return WorkSheetRecordDetailFragmentBundler.build().mWorkSheetId(mWorkSheetId).mGetType(mGetType);
  }

  /**
   * This overload leaves mType and isAddRecord unset on the builder.
   */
  public static WorkSheetRecordDetailFragmentActivityBundler.Builder workSheetRecordDetailFragmentActivity(String mWorkSheetId, int mGetType) {
    return WorkSheetRecordDetailFragmentActivityBundler.build().mWorkSheetId(mWorkSheetId).mGetType(mGetType);
  }

  public static WorkSheetRecordDetailFragmentActivityBundler.Builder workSheetRecordDetailFragmentActivity(String mWorkSheetId, int mGetType, int mType) {
    // isAddRecord is derived from mType, so the two cannot disagree: mType 1 sets it true, and any
    // other value, such as 2, sets it false.
    return WorkSheetRecordDetailFragmentActivityBundler.build().mWorkSheetId(mWorkSheetId).mGetType(mGetType).mType(mType).isAddRecord(mType == 1);
  }

  /**
   * Reads the area dialog's type, row id and class from its arguments.
   */
  public static void inject(SelectAreaDialogFragment target) {
    SelectAreaDialogFragmentBundler.parse(target.getArguments()).into(target);
  }

  /**
   * Sets the int type, the row id and the class.
   */
  public static SelectAreaDialogFragmentBundler.Builder selectAreaDialogFragment(int mType, String mRowId, Class<?> mClass) {
    return SelectAreaDialogFragmentBundler.build().mType(mType).mRowId(mRowId).mClass(mClass);
  }

  /**
   * Inject only; this fragment has no builder method in this class.
   */
  public static void inject(NewSelectDepartmentFragment target) {
    NewSelectDepartmentFragmentBundler.parse(target.getArguments()).into(target);
  }

  /**
   * Restores the project id, class, row id, multiple flag and selected departments.
   */
  public static void inject(NewSelectDepartmentActivity target) {
    NewSelectDepartmentActivityBundler.parse(target.getIntent()).into(target);
  }

  /**
   * Same five parameters in the same order as selectDepartmentDialogFragment, so one set of values
   * can open either.
   */
  public static NewSelectDepartmentActivityBundler.Builder newSelectDepartmentActivity(String mProjectId, Class<?> mClass, String mRowId, boolean mIsMultiple, ArrayList<SelectDepartment> mSelectedDepartments) {
    return NewSelectDepartmentActivityBundler.build().mProjectId(mProjectId).mClass(mClass).mRowId(mRowId).mIsMultiple(mIsMultiple).mSelectedDepartments(mSelectedDepartments);
  }

  /**
   * Dialog fragment variant, reading its arguments bundle rather than an intent.
   */
  public static void inject(SelectDepartmentDialogFragment target) {
    SelectDepartmentDialogFragmentBundler.parse(target.getArguments()).into(target);
  }

  /**
   * Matches newSelectDepartmentActivity's parameters exactly.
   */
  public static SelectDepartmentDialogFragmentBundler.Builder selectDepartmentDialogFragment(String mProjectId, Class<?> mClass, String mRowId, boolean mIsMultiple, ArrayList<SelectDepartment> mSelectedDepartments) {
    return SelectDepartmentDialogFragmentBundler.build().mProjectId(mProjectId).mClass(mClass).mRowId(mRowId).mIsMultiple(mIsMultiple).mSelectedDepartments(mSelectedDepartments);
  }

  /**
   * Fills the comment and file screen's eight values from its intent.
   */
  public static void inject(WorkSheetCommentFileActivity target) {
    WorkSheetCommentFileActivityBundler.parse(target.getIntent()).into(target);
  }

  /**
   * Eight arguments: worksheet id, row id, title, class, comment source name, hide flag, row name
   * and extend id.
   */
  public static WorkSheetCommentFileActivityBundler.Builder workSheetCommentFileActivity(String mWorkSheetId, String mRowId, String mTitle, Class mClass, String mCommentSourceName, boolean mHideComment, String mRowName, String mExtendId) {
    return WorkSheetCommentFileActivityBundler.build().mWorkSheetId(mWorkSheetId).mRowId(mRowId).mTitle(mTitle).mClass(mClass).mCommentSourceName(mCommentSourceName).mHideComment(mHideComment).mRowName(mRowName).mExtendId(mExtendId);
  }

  /**
   * Sets the source id, row id, class and extend id.
   */
  public static WorkSheetRowCommentFragmentBundler.Builder workSheetRowCommentFragment(String mSourceId, String mRowId, Class<?> mClass, String mExtendId) {
    return WorkSheetRowCommentFragmentBundler.build().mSourceId(mSourceId).mRowId(mRowId).mClass(mClass).mExtendId(mExtendId);
  }

  /**
   * Source id first, then the row name.
   */
  public static WorkSheetRecordFileFragmentBundler.Builder workSheetRecordFileFragment(String mSourceId, String mRowName) {
    return WorkSheetRecordFileFragmentBundler.build().mSourceId(mSourceId).mRowName(mRowName);
  }

  /**
   * Reads the comment fragment's values from getArguments().
   */
  public static void inject(WorkSheetRowCommentFragment target) {
    WorkSheetRowCommentFragmentBundler.parse(target.getArguments()).into(target);
  }

  /**
   * Reads the file fragment's source id and row name from its arguments.
   */
  public static void inject(WorkSheetRecordFileFragment target) {
    WorkSheetRecordFileFragmentBundler.parse(target.getArguments()).into(target);
  }

  /**
   * Two leading values: the int source type, then the source id. The reply id and class follow.
   */
  public static NewSendPostActivityBundler.Builder newSendPostActivity(int mSourceType, String mSourceId, String mReplyId, Class<?> mClass) {
    return NewSendPostActivityBundler.build().mSourceType(mSourceType).mSourceId(mSourceId).mReplyId(mReplyId).mClass(mClass);
  }

  /**
   * Restores the four values set by newSendPostActivity.
   */
  public static void inject(NewSendPostActivity target) {
    NewSendPostActivityBundler.parse(target.getIntent()).into(target);
  }

  /**
   * Three of these setters lack the m prefix (scheduleId, recurTime, scheduleDetailVM), matching
   * the builder's own setter names.
   */
  public static ScheduleCommentsFragmentBundler.Builder scheduleCommentsFragment(String scheduleId, String recurTime, ArrayList<Contact> mMembers, ScheduleDetailVM scheduleDetailVM) {
    return ScheduleCommentsFragmentBundler.build().scheduleId(scheduleId).recurTime(recurTime).mMembers(mMembers).scheduleDetailVM(scheduleDetailVM);
  }

  /**
   * Fragment variant; its arguments come from scheduleCommentsFragment's bundle.
   */
  public static void inject(ScheduleCommentsFragment target) {
    ScheduleCommentsFragmentBundler.parse(target.getArguments()).into(target);
  }

  /**
   * Pairs with scheduleDetailActivity, which requires no argument.
   */
  public static void inject(ScheduleDetailActivity target) {
    ScheduleDetailActivityBundler.parse(target.getIntent()).into(target);
  }

  /**
   * The content string is the only required argument.
   */
  public static TaskCommentEditActivityBundler.Builder taskCommentEditActivity(String mContent) {
    return TaskCommentEditActivityBundler.build().mContent(mContent);
  }

  /**
   * Restores the control given to selectWorkSheetOptionDialogFragment.
   */
  public static void inject(SelectWorkSheetOptionDialogFragment target) {
    SelectWorkSheetOptionDialogFragmentBundler.parse(target.getArguments()).into(target);
  }

  /**
   * Dialog variant of the option picker; it takes the same single control as
   * selectWorkSheetOptionFragment.
   */
  public static SelectWorkSheetOptionDialogFragmentBundler.Builder selectWorkSheetOptionDialogFragment(WorksheetTemplateControl mControl) {
    return SelectWorkSheetOptionDialogFragmentBundler.build().mControl(mControl);
  }

  /**
   * Reads the control from the fragment's arguments.
   */
  public static void inject(SelectWorkSheetOptionFragment target) {
    SelectWorkSheetOptionFragmentBundler.parse(target.getArguments()).into(target);
  }

  /**
   * The single control is the only required argument.
   */
  public static SelectWorkSheetOptionFragmentBundler.Builder selectWorkSheetOptionFragment(WorksheetTemplateControl mControl) {
    return SelectWorkSheetOptionFragmentBundler.build().mControl(mControl);
  }

  /**
   * Reads the two flags that attachmentUploadActivity stored.
   */
  public static void inject(AttachmentUploadActivity target) {
    AttachmentUploadActivityBundler.parse(target.getIntent()).into(target);
  }

  /**
   * Restores the eight values that workSheetRelevanceRowListActivity set.
   */
  public static void inject(WorkSheetRelevanceRowListActivity target) {
    WorkSheetRelevanceRowListActivityBundler.parse(target.getIntent()).into(target);
  }

  /**
   * Fragment variant; its arguments come from workSheetRelevanceRowListFragment.
   */
  public static void inject(WorkSheetRelevanceRowListFragment target) {
    WorkSheetRelevanceRowListFragmentBundler.parse(target.getArguments()).into(target);
  }

  /**
   * Seven arguments: six strings (app, worksheet, project, row, view and control ids), then the
   * permission flag.
   */
  public static WorkSheetRelevanceRowListFragmentBundler.Builder workSheetRelevanceRowListFragment(String mAppId, String mWorkSheetId, String mProjectId, String mRowId, String mViewId, String mControlId, boolean mHasPermission) {
    return WorkSheetRelevanceRowListFragmentBundler.build().mAppId(mAppId).mWorkSheetId(mWorkSheetId).mProjectId(mProjectId).mRowId(mRowId).mViewId(mViewId).mControlId(mControlId).mHasPermission(mHasPermission);
  }

  /**
   * Nine arguments, starting with the control; the strings and class that follow must keep this
   * exact order.
   */
  public static WorkSheetRelevanceRowSearchActivityBundler.Builder workSheetRelevanceRowSearchActivity(WorksheetTemplateControl mControl, String mAppId, String mWorkSheetId, String mViewId, String mRowId, String mProjectId, Class<?> mClass, String mId, boolean mHasPermission) {
    return WorkSheetRelevanceRowSearchActivityBundler.build().mControl(mControl).mAppId(mAppId).mWorkSheetId(mWorkSheetId).mViewId(mViewId).mRowId(mRowId).mProjectId(mProjectId).mClass(mClass).mId(mId).mHasPermission(mHasPermission);
  }
}
