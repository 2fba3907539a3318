/*
 * Maps the app's subscriber classes to fixed lists of their event-handler methods, so EventBus can
 * register those classes without scanning every declared method for @Subscribe annotations. A
 * static initializer fills one shared map when the class loads. Each entry names a handler by
 * string, the event class it accepts, and optionally a thread mode, priority and sticky flag.
 * getSubscriberInfo then answers read-only lookups from that map. EventBus uses the index only
 * after an instance is passed to its builder's addIndex, and it looks up each class in a
 * subscriber's superclass chain. A class with no entry yields null, and EventBus scans that class
 * by reflection instead.
 */
package com.lorbedor.presentation;

import com.lorbedor.app.views.FloatButtonStateEvent;
import com.lorbedor.data.model.local.chat.NewWithDrawGroupMessageEntity;
import com.lorbedor.data.model.local.chat.NewWithdrawUserMessageEntity;
import com.lorbedor.data.model.net.login.ThirdAuthEntity;
import com.lorbedor.domain.viewdata.task.util.TaskFilter;
import com.lorbedor.presentation.eventbus.events.ChooseCompanyEvent;
import com.lorbedor.presentation.eventbus.events.EditGroupEvent;
import com.lorbedor.presentation.eventbus.events.EventAppForeBackgroundChanged;
import com.lorbedor.presentation.eventbus.events.EventChangeApprovalCompany;
import com.lorbedor.presentation.eventbus.events.EventUnReadCountUpdated;
import com.lorbedor.presentation.eventbus.events.OnBoardStatusUpdateEvent;
import com.lorbedor.presentation.eventbus.events.SelectContactEvent;
import com.lorbedor.presentation.eventbus.events.SelectGroupEvent;
import com.lorbedor.presentation.service.event.EventStartPolling;
import com.lorbedor.presentation.service.event.EventStopPolling;
import com.lorbedor.presentation.service.event.EventUpdateProjectList;
import com.lorbedor.presentation.ui.addressbook.event.AddFriendSuccessEvent;
import com.lorbedor.presentation.ui.addressbook.event.ContactFilterEvent;
import com.lorbedor.presentation.ui.addressbook.event.ContactSelectResultEvent;
import com.lorbedor.presentation.ui.addressbook.event.ContactSingleSelectResultEvent;
import com.lorbedor.presentation.ui.addressbook.event.CreateGroupResultEvent;
import com.lorbedor.presentation.ui.addressbook.event.EventChatConvertToGroup;
import com.lorbedor.presentation.ui.addressbook.event.EventGroupMemberChanged;
import com.lorbedor.presentation.ui.addressbook.event.EventPrivateDeploySettingScanResult;
import com.lorbedor.presentation.ui.addressbook.event.EventSearchLocationClick;
import com.lorbedor.presentation.ui.addressbook.event.EventSendChatAddress;
import com.lorbedor.presentation.ui.addressbook.event.GroupSelectResultEvent;
import com.lorbedor.presentation.ui.addressbook.event.InviteExtendExtraEvent;
import com.lorbedor.presentation.ui.addressbook.event.InviteWorkmateFinishEvent;
import com.lorbedor.presentation.ui.addressbook.event.KnowledgeAdminSelectResultEvent;
import com.lorbedor.presentation.ui.addressbook.event.SearchContactEvent;
import com.lorbedor.presentation.ui.apk.event.EventApkInboxJump;
import com.lorbedor.presentation.ui.apk.event.EventCreateShareFolder;
import com.lorbedor.presentation.ui.apk.event.EventDeleteApk;
import com.lorbedor.presentation.ui.apk.event.EventFindApkFromService;
import com.lorbedor.presentation.ui.apk.event.EventOpenApk;
import com.lorbedor.presentation.ui.apk.event.EventUpdateApkName;
import com.lorbedor.presentation.ui.apk.event.EventUpdateAppName;
import com.lorbedor.presentation.ui.apk.event.EventUpdateApplicationDeletedStatus;
import com.lorbedor.presentation.ui.apk.event.EventUpdateDeletedStatus;
import com.lorbedor.presentation.ui.app.event.EventAddRoleMembers;
import com.lorbedor.presentation.ui.app.event.EventAppDeleted;
import com.lorbedor.presentation.ui.app.event.EventAppWorksheetShowHide;
import com.lorbedor.presentation.ui.app.event.EventCalcenInstallAppLibrary;
import com.lorbedor.presentation.ui.app.event.EventChangeAppOwner;
import com.lorbedor.presentation.ui.app.event.EventEditAppDesc;
import com.lorbedor.presentation.ui.app.event.EventEditAppDescLocal;
import com.lorbedor.presentation.ui.app.event.EventEditAppDetailInfo;
import com.lorbedor.presentation.ui.app.event.EventEditWorksheetInfo;
import com.lorbedor.presentation.ui.app.event.EventInsitallAppLibrary;
import com.lorbedor.presentation.ui.app.event.EventInstallAppSuccess;
import com.lorbedor.presentation.ui.app.event.EventNeedCheckShowTabChangeDialog;
import com.lorbedor.presentation.ui.app.event.EventOwnAdminChanged;
import com.lorbedor.presentation.ui.app.event.EventRefreshAppDetailWorkSheet;
import com.lorbedor.presentation.ui.app.event.EventRefreshAppRoleList;
import com.lorbedor.presentation.ui.app.event.EventRefreshAppsList;
import com.lorbedor.presentation.ui.app.event.EventRemoveMembers;
import com.lorbedor.presentation.ui.app.event.EventRoleExitApp;
import com.lorbedor.presentation.ui.app.event.EventSectionSort;
import com.lorbedor.presentation.ui.app.event.EventSelectV4Cancel;
import com.lorbedor.presentation.ui.app.event.EventSetCustomAppGuideStyle;
import com.lorbedor.presentation.ui.app.event.EventUpdateMemberStatus;
import com.lorbedor.presentation.ui.app.event.EventUpdateWorkSheetShowhideStatus;
import com.lorbedor.presentation.ui.camera2.event.EventCanelSelectRelevanceRow;
import com.lorbedor.presentation.ui.camera2.event.EventOnlyGetCamera2PicList;
import com.lorbedor.presentation.ui.camera2.event.EventRefreshRecordCamerList;
import com.lorbedor.presentation.ui.camera2.event.EventScanCreateRowSuccess;
import com.lorbedor.presentation.ui.camera2.event.EventScanCreateRowUpdateValues;
import com.lorbedor.presentation.ui.camera2.event.EventSetWaterMarker;
import com.lorbedor.presentation.ui.camera2.event.EventWorkSheetAttachmentUpload;
import com.lorbedor.presentation.ui.chat.event.ChatFileRefresh;
import com.lorbedor.presentation.ui.chat.event.EventAPK;
import com.lorbedor.presentation.ui.chat.event.EventBanSpeak;
import com.lorbedor.presentation.ui.chat.event.EventChatConnectionChanged;
import com.lorbedor.presentation.ui.chat.event.EventChatListReload;
import com.lorbedor.presentation.ui.chat.event.EventChatListUpdated;
import com.lorbedor.presentation.ui.chat.event.EventChatMemberAtSelected;
import com.lorbedor.presentation.ui.chat.event.EventChatMessageUploadProgressUpdated;
import com.lorbedor.presentation.ui.chat.event.EventChatSelectResult;
import com.lorbedor.presentation.ui.chat.event.EventClearAllUnRead;
import com.lorbedor.presentation.ui.chat.event.EventClearUnRead;
import com.lorbedor.presentation.ui.chat.event.EventGroupAdminAdded;
import com.lorbedor.presentation.ui.chat.event.EventGroupAdminRemoved;
import com.lorbedor.presentation.ui.chat.event.EventGroupMemberRemoved;
import com.lorbedor.presentation.ui.chat.event.EventGroupMessageReceived;
import com.lorbedor.presentation.ui.chat.event.EventGroupMessageWithdraw;
import com.lorbedor.presentation.ui.chat.event.EventGroupNoticeChanged;
import com.lorbedor.presentation.ui.chat.event.EventGroupRenamed;
import com.lorbedor.presentation.ui.chat.event.EventGroupShake;
import com.lorbedor.presentation.ui.chat.event.EventMessageReceived;
import com.lorbedor.presentation.ui.chat.event.EventMessageStatusChanged;
import com.lorbedor.presentation.ui.chat.event.EventMessageUpdated;
import com.lorbedor.presentation.ui.chat.event.EventMessageWithdraw;
import com.lorbedor.presentation.ui.chat.event.EventNewGroup;
import com.lorbedor.presentation.ui.chat.event.EventNewNotify;
import com.lorbedor.presentation.ui.chat.event.EventNewSession;
import com.lorbedor.presentation.ui.chat.event.EventNotificationClear;
import com.lorbedor.presentation.ui.chat.event.EventPermitSpeak;
import com.lorbedor.presentation.ui.chat.event.EventPushRegisterSuccess;
import com.lorbedor.presentation.ui.chat.event.EventRefreshCard;
import com.lorbedor.presentation.ui.chat.event.EventRemovedFromGroup;
import com.lorbedor.presentation.ui.chat.event.EventSendClearUnRead;
import com.lorbedor.presentation.ui.chat.event.EventSessionDraftChanged;
import com.lorbedor.presentation.ui.chat.event.EventSessionRemoved;
import com.lorbedor.presentation.ui.chat.event.EventUpdateTopInfo;
import com.lorbedor.presentation.ui.chat.event.EventVoiceAsRead;
import com.lorbedor.presentation.ui.chat.event.session.SessionSynchronizeStatusEvent;
import com.lorbedor.presentation.ui.chat.event.session.SessionSynchronizeTimeEvent;
import com.lorbedor.presentation.ui.chat.event.session.SynchronizeUnreadMessageEvent;
import com.lorbedor.presentation.ui.chat.event.session.UpdateSynchronizeEndEvent;
import com.lorbedor.presentation.ui.chat.socket.SocketConnectedEvent;
import com.lorbedor.presentation.ui.cooperation.event.CardClearCountEvent;
import com.lorbedor.presentation.ui.cooperation.event.EventApprovalCountDown;
import com.lorbedor.presentation.ui.cooperation.event.EventNeedRefreshCardData;
import com.lorbedor.presentation.ui.cooperation.event.EventRefreshScheduleCard;
import com.lorbedor.presentation.ui.cooperation.event.EventRefreshTaskCard;
import com.lorbedor.presentation.ui.dispatch.event.EventFileAuthorityEdit;
import com.lorbedor.presentation.ui.dispatch.event.EventFileDispatch;
import com.lorbedor.presentation.ui.file.event.FileSelectResultEvent;
import com.lorbedor.presentation.ui.home.event.EventContactChageSocket;
import com.lorbedor.presentation.ui.home.event.EventHasNoApp;
import com.lorbedor.presentation.ui.home.event.EventJumpToAppLibraryFragment;
import com.lorbedor.presentation.ui.home.event.EventMakeMessageToListFragment;
import com.lorbedor.presentation.ui.home.event.EventToChatFragment;
import com.lorbedor.presentation.ui.home.event.EventUpdateAppSettingSuccess;
import com.lorbedor.presentation.ui.home.event.EventUserInfoLoaded;
import com.lorbedor.presentation.ui.home.event.HomeMessageClickEvent;
import com.lorbedor.presentation.ui.home.event.ShowUpdateDialogEvent;
import com.lorbedor.presentation.ui.image.event.ImageSelectEvent;
import com.lorbedor.presentation.ui.image.event.ImageSelectOriginEvent;
import com.lorbedor.presentation.ui.image.event.ImageSelectResultEvent;
import com.lorbedor.presentation.ui.knowledge.event.CreateFolderEvent;
import com.lorbedor.presentation.ui.knowledge.event.CreateFolderMemberUpdateEvent;
import com.lorbedor.presentation.ui.knowledge.event.CreateFolderOnSelectEvent;
import com.lorbedor.presentation.ui.knowledge.event.DeleteFolderEvent;
import com.lorbedor.presentation.ui.knowledge.event.EventFolderPermissonChange;
import com.lorbedor.presentation.ui.knowledge.event.EventRenameFileName;
import com.lorbedor.presentation.ui.knowledge.event.FinishUploadEvent;
import com.lorbedor.presentation.ui.knowledge.event.FolderMemberChangedEvent;
import com.lorbedor.presentation.ui.knowledge.event.KcFileSelectEvent;
import com.lorbedor.presentation.ui.knowledge.event.KcFileSelectHomeEvent;
import com.lorbedor.presentation.ui.knowledge.event.KcNodeCanceledEvent;
import com.lorbedor.presentation.ui.knowledge.event.KcNodeSelectedEvent;
import com.lorbedor.presentation.ui.knowledge.event.KcSelectCompanyEvent;
import com.lorbedor.presentation.ui.knowledge.event.KcSelectFolderForMoveEvent;
import com.lorbedor.presentation.ui.knowledge.event.KcSelectNextLevelFileEvent;
import com.lorbedor.presentation.ui.knowledge.event.KcSelectNextLevelFolderEvent;
import com.lorbedor.presentation.ui.knowledge.event.KcSelectUploadFolderEvent;
import com.lorbedor.presentation.ui.knowledge.event.LinkFileEvent;
import com.lorbedor.presentation.ui.knowledge.event.LinkSavedEvent;
import com.lorbedor.presentation.ui.knowledge.event.NodeSelectResultEvent;
import com.lorbedor.presentation.ui.knowledge.event.ShowDownDialogEvent;
import com.lorbedor.presentation.ui.knowledge.event.UpdateFinishDownloadEvent;
import com.lorbedor.presentation.ui.knowledge.event.UpdateFinishUploadEvent;
import com.lorbedor.presentation.ui.knowledge.event.UpdateShareFolderNameEvent;
import com.lorbedor.presentation.ui.knowledge.event.UpdateTransmissionEvent;
import com.lorbedor.presentation.ui.login.event.EventWxLoginResp;
import com.lorbedor.presentation.ui.login.event.ExitLoginPageEvent;
import com.lorbedor.presentation.ui.login.event.LoginAuthEvent;
import com.lorbedor.presentation.ui.login.event.RegisterAccountExistEvent;
import com.lorbedor.presentation.ui.login.event.SelectCountryEvent;
import com.lorbedor.presentation.ui.map.EventSelectMap;
import com.lorbedor.presentation.ui.map.Location;
import com.lorbedor.presentation.ui.map.LocationSelectEvent;
import com.lorbedor.presentation.ui.mine.event.CompanyCardUpdateEvent;
import com.lorbedor.presentation.ui.mine.event.CompanyCreateEvent;
import com.lorbedor.presentation.ui.mine.event.EventPushReceived;
import com.lorbedor.presentation.ui.mine.event.RefuseAgreeApprovalEvent;
import com.lorbedor.presentation.ui.mine.event.SelectDepartmentEvent;
import com.lorbedor.presentation.ui.mine.event.SelectJobEvent;
import com.lorbedor.presentation.ui.mine.event.UserProfileUpdateEvent;
import com.lorbedor.presentation.ui.other.event.CompanySelectEvent;
import com.lorbedor.presentation.ui.other.event.EventCloseRichEditor;
import com.lorbedor.presentation.ui.other.event.EventVideoFocus;
import com.lorbedor.presentation.ui.other.event.EventVideoRecordEnd;
import com.lorbedor.presentation.ui.other.event.FinishWebViewEvent;
import com.lorbedor.presentation.ui.other.event.WebViewExitEvent;
import com.lorbedor.presentation.ui.post.event.EventCloseNewSend;
import com.lorbedor.presentation.ui.post.event.EventSelectPostAddress;
import com.lorbedor.presentation.ui.post.event.EventSelectRangeCancel;
import com.lorbedor.presentation.ui.post.event.EventTakePhoto;
import com.lorbedor.presentation.ui.post.event.FilterChangeEvent;
import com.lorbedor.presentation.ui.post.event.FilterTimeChangeEvent;
import com.lorbedor.presentation.ui.post.event.PostDetailChangeEvent;
import com.lorbedor.presentation.ui.post.event.PostReplyResultEvent;
import com.lorbedor.presentation.ui.post.event.PostTypeChangeEvent;
import com.lorbedor.presentation.ui.post.event.ProjectReplyResultEvent;
import com.lorbedor.presentation.ui.post.event.SelectKnowledgeAndImageEvent;
import com.lorbedor.presentation.ui.post.event.SelectRangeResultEvent;
import com.lorbedor.presentation.ui.post.event.SelectTagResultEvent;
import com.lorbedor.presentation.ui.post.event.SendPostResultEvent;
import com.lorbedor.presentation.ui.post.event.SendScheduleReplyResultEvent;
import com.lorbedor.presentation.ui.post.event.TaskReplyResultEvent;
import com.lorbedor.presentation.ui.post.event.UpdatePostEvent;
import com.lorbedor.presentation.ui.preview.event.EventEditImage;
import com.lorbedor.presentation.ui.preview.event.EventImageOriginChange;
import com.lorbedor.presentation.ui.preview.event.EventImagePreviewSelection;
import com.lorbedor.presentation.ui.preview.event.EventOriginPreviewSelect;
import com.lorbedor.presentation.ui.preview.event.HandleQrCodeResultEvent;
import com.lorbedor.presentation.ui.preview.event.ImageAlbumSelectEvent;
import com.lorbedor.presentation.ui.preview.event.QRCodeScanResultEvent;
import com.lorbedor.presentation.ui.reactnative.event.AttachmentUploadEvent;
import com.lorbedor.presentation.ui.reactnative.event.ExitRnActivityEvent;
import com.lorbedor.presentation.ui.schedule.event.ChangeCheckBtnStatusEvent;
import com.lorbedor.presentation.ui.schedule.event.ClearScheduleSearchEvent;
import com.lorbedor.presentation.ui.schedule.event.EventScheduleCommentCount;
import com.lorbedor.presentation.ui.schedule.event.EventScheduleCommentDelete;
import com.lorbedor.presentation.ui.schedule.event.EventSelectTimeZone;
import com.lorbedor.presentation.ui.schedule.event.ScheduleAcceptEvent;
import com.lorbedor.presentation.ui.schedule.event.ScheduleAtUserEvent;
import com.lorbedor.presentation.ui.schedule.event.ScheduleCategoryChangeEvent;
import com.lorbedor.presentation.ui.schedule.event.ScheduleChooseEvent;
import com.lorbedor.presentation.ui.schedule.event.ScheduleCreateEvent;
import com.lorbedor.presentation.ui.schedule.event.ScheduleEditEvent;
import com.lorbedor.presentation.ui.schedule.event.ScheduleExitEvent;
import com.lorbedor.presentation.ui.schedule.event.ScheduleLocationSelectEvent;
import com.lorbedor.presentation.ui.schedule.event.ScheduleMemberChangeEvent;
import com.lorbedor.presentation.ui.schedule.event.ScheduleRefuseEvent;
import com.lorbedor.presentation.ui.schedule.event.ScheduleSeachChangeEvent;
import com.lorbedor.presentation.ui.schedule.event.ScheduleSelectCategoryEvent;
import com.lorbedor.presentation.ui.schedule.event.ScheduleSelectEvent;
import com.lorbedor.presentation.ui.share.event.GoBackSharePageEvent;
import com.lorbedor.presentation.ui.share.event.ShareSuccessEvent;
import com.lorbedor.presentation.ui.task.event.AssociatedControlsEvent;
import com.lorbedor.presentation.ui.task.event.EventAddTaskComment;
import com.lorbedor.presentation.ui.task.event.EventCloseFilterDrawer;
import com.lorbedor.presentation.ui.task.event.EventCloseLinkProject;
import com.lorbedor.presentation.ui.task.event.EventCloseTaskParent;
import com.lorbedor.presentation.ui.task.event.EventCloseTaskTag;
import com.lorbedor.presentation.ui.task.event.EventCommentDeleted;
import com.lorbedor.presentation.ui.task.event.EventCreateProjectSuccess;
import com.lorbedor.presentation.ui.task.event.EventDeleteFilter;
import com.lorbedor.presentation.ui.task.event.EventDepartSelected;
import com.lorbedor.presentation.ui.task.event.EventFinishProjectDetail;
import com.lorbedor.presentation.ui.task.event.EventInterceptDragEvent;
import com.lorbedor.presentation.ui.task.event.EventLinkProjectSelected;
import com.lorbedor.presentation.ui.task.event.EventLoadProjectStageConfig;
import com.lorbedor.presentation.ui.task.event.EventModifyControlValue;
import com.lorbedor.presentation.ui.task.event.EventModifyStage;
import com.lorbedor.presentation.ui.task.event.EventParentTaskSelected;
import com.lorbedor.presentation.ui.task.event.EventProjectCommentCount;
import com.lorbedor.presentation.ui.task.event.EventProjectConfig;
import com.lorbedor.presentation.ui.task.event.EventProjectDeleted;
import com.lorbedor.presentation.ui.task.event.EventProjectDetailNoPermission;
import com.lorbedor.presentation.ui.task.event.EventProjectEdit;
import com.lorbedor.presentation.ui.task.event.EventProjectGanttMode;
import com.lorbedor.presentation.ui.task.event.EventProjectMemberChanged;
import com.lorbedor.presentation.ui.task.event.EventProjectNotPermission;
import com.lorbedor.presentation.ui.task.event.EventProjectOpenness;
import com.lorbedor.presentation.ui.task.event.EventRefreshProjectList;
import com.lorbedor.presentation.ui.task.event.EventRefreshTaskList;
import com.lorbedor.presentation.ui.task.event.EventRefreshTaskStructure;
import com.lorbedor.presentation.ui.task.event.EventRemoveCityValue;
import com.lorbedor.presentation.ui.task.event.EventRemoveDepartment;
import com.lorbedor.presentation.ui.task.event.EventRichEditorResult;
import com.lorbedor.presentation.ui.task.event.EventScheduleText;
import com.lorbedor.presentation.ui.task.event.EventSelectAreaDismiss;
import com.lorbedor.presentation.ui.task.event.EventSelectedArea;
import com.lorbedor.presentation.ui.task.event.EventSelectedCity;
import com.lorbedor.presentation.ui.task.event.EventSelectedProvince;
import com.lorbedor.presentation.ui.task.event.EventSetProjectFolder;
import com.lorbedor.presentation.ui.task.event.EventSetTaskTag;
import com.lorbedor.presentation.ui.task.event.EventShareTaskSelected;
import com.lorbedor.presentation.ui.task.event.EventSuborinateSocketReceived;
import com.lorbedor.presentation.ui.task.event.EventTaskCommentCount;
import com.lorbedor.presentation.ui.task.event.EventTaskCreated;
import com.lorbedor.presentation.ui.task.event.EventTaskDeleted;
import com.lorbedor.presentation.ui.task.event.EventTaskExited;
import com.lorbedor.presentation.ui.task.event.EventTaskMemberChanged;
import com.lorbedor.presentation.ui.task.event.EventTaskModified;
import com.lorbedor.presentation.ui.task.event.EventTaskSelectWorkingWithMe;
import com.lorbedor.presentation.ui.task.event.EventTaskStatusChanged;
import com.lorbedor.presentation.ui.task.event.EventTaskUnreadClick;
import com.lorbedor.presentation.ui.task.event.EventUpdateControlInput;
import com.lorbedor.presentation.ui.task.event.EventUpdateFolderTemplateScope;
import com.lorbedor.presentation.ui.workflow.event.EventConfirmWorkFlowFilter;
import com.lorbedor.presentation.ui.workflow.event.EventEntityReadClear;
import com.lorbedor.presentation.ui.workflow.event.EventFlowApprovalSubmit;
import com.lorbedor.presentation.ui.workflow.event.EventFlowInputSubmit;
import com.lorbedor.presentation.ui.workflow.event.EventRefreshWorkFlowTodoCount;
import com.lorbedor.presentation.ui.workflow.event.EventRegreshWorkFlowCount;
import com.lorbedor.presentation.ui.workflow.event.EventSelectApprovalBackNode;
import com.lorbedor.presentation.ui.workflow.event.EventTodoDetail;
import com.lorbedor.presentation.ui.workflow.event.EventUpdateTodoCount;
import com.lorbedor.presentation.ui.worksheet.EventEditWorkSheetBtnName;
import com.lorbedor.presentation.ui.worksheet.event.BatchDeleteRowSuccessEvent;
import com.lorbedor.presentation.ui.worksheet.event.EventAddRelevanceRow;
import com.lorbedor.presentation.ui.worksheet.event.EventAddWorksheetViewFilterItems;
import com.lorbedor.presentation.ui.worksheet.event.EventAddWorksheetViewSuccess;
import com.lorbedor.presentation.ui.worksheet.event.EventAutoNumberDigitSelected;
import com.lorbedor.presentation.ui.worksheet.event.EventBtnBatchActionClick;
import com.lorbedor.presentation.ui.worksheet.event.EventCancelCreateExitSelectRow;
import com.lorbedor.presentation.ui.worksheet.event.EventCancelScanInput;
import com.lorbedor.presentation.ui.worksheet.event.EventChangeCardShowFiled;
import com.lorbedor.presentation.ui.worksheet.event.EventChangeGradeViewScale;
import com.lorbedor.presentation.ui.worksheet.event.EventChangeReportListIndex;
import com.lorbedor.presentation.ui.worksheet.event.EventChangeRowAllOwner;
import com.lorbedor.presentation.ui.worksheet.event.EventChangeViewType;
import com.lorbedor.presentation.ui.worksheet.event.EventCloseRelevanceActivity;
import com.lorbedor.presentation.ui.worksheet.event.EventConfirmReportFilter;
import com.lorbedor.presentation.ui.worksheet.event.EventConfirmWorkSheetFilter;
import com.lorbedor.presentation.ui.worksheet.event.EventCopyViewSuccess;
import com.lorbedor.presentation.ui.worksheet.event.EventCopyWorksheetSuccess;
import com.lorbedor.presentation.ui.worksheet.event.EventCreateFilter;
import com.lorbedor.presentation.ui.worksheet.event.EventCreateWorksheetSuccess;
import com.lorbedor.presentation.ui.worksheet.event.EventDeleteFileUpload;
import com.lorbedor.presentation.ui.worksheet.event.EventDeleteRelevanceRow;
import com.lorbedor.presentation.ui.worksheet.event.EventDeleteRow;
import com.lorbedor.presentation.ui.worksheet.event.EventDeleteWorksheet;
import com.lorbedor.presentation.ui.worksheet.event.EventDeleteWorksheetView;
import com.lorbedor.presentation.ui.worksheet.event.EventDepartmentSelectedNum;
import com.lorbedor.presentation.ui.worksheet.event.EventEditWorkSheetDesc;
import com.lorbedor.presentation.ui.worksheet.event.EventEditWorkSheetRowName;
import com.lorbedor.presentation.ui.worksheet.event.EventExitWorksheet;
import com.lorbedor.presentation.ui.worksheet.event.EventMemberMultipleRemove;
import com.lorbedor.presentation.ui.worksheet.event.EventMultipleLevelRelevanceSelected;
import com.lorbedor.presentation.ui.worksheet.event.EventNewAddRelevanceRow;
import com.lorbedor.presentation.ui.worksheet.event.EventNewSelectCoverMode;
import com.lorbedor.presentation.ui.worksheet.event.EventOCRResultSelect;
import com.lorbedor.presentation.ui.worksheet.event.EventOcrResult;
import com.lorbedor.presentation.ui.worksheet.event.EventQrScanAddRelevanceResult;
import com.lorbedor.presentation.ui.worksheet.event.EventQrScanInputResult;
import com.lorbedor.presentation.ui.worksheet.event.EventRelevanceRowChanged;
import com.lorbedor.presentation.ui.worksheet.event.EventRemoveRowCompletelySuccess;
import com.lorbedor.presentation.ui.worksheet.event.EventRestoreRow;
import com.lorbedor.presentation.ui.worksheet.event.EventRestoreRowSuccess;
import com.lorbedor.presentation.ui.worksheet.event.EventRowCommentDeleted;
import com.lorbedor.presentation.ui.worksheet.event.EventRowInput;
import com.lorbedor.presentation.ui.worksheet.event.EventSaveCustomFilter;
import com.lorbedor.presentation.ui.worksheet.event.EventSaveCustomFilterItems;
import com.lorbedor.presentation.ui.worksheet.event.EventSaveFilterSuccess;
import com.lorbedor.presentation.ui.worksheet.event.EventSearchRlevanceDelete;
import com.lorbedor.presentation.ui.worksheet.event.EventSelectCardCheckBoxControl;
import com.lorbedor.presentation.ui.worksheet.event.EventSelectCardShowControls;
import com.lorbedor.presentation.ui.worksheet.event.EventSelectClipBoardString;
import com.lorbedor.presentation.ui.worksheet.event.EventSelectColorOption;
import com.lorbedor.presentation.ui.worksheet.event.EventSelectCoverControl;
import com.lorbedor.presentation.ui.worksheet.event.EventSelectCoverMode;
import com.lorbedor.presentation.ui.worksheet.event.EventSelectCoverPosition;
import com.lorbedor.presentation.ui.worksheet.event.EventSelectFilterDepartment;
import com.lorbedor.presentation.ui.worksheet.event.EventSelectLocationLimit;
import com.lorbedor.presentation.ui.worksheet.event.EventSelectOcrControlResult;
import com.lorbedor.presentation.ui.worksheet.event.EventSelectOcrRelevanceRow;
import com.lorbedor.presentation.ui.worksheet.event.EventSelectRelevanceRow;
import com.lorbedor.presentation.ui.worksheet.event.EventSelectSortControl;
import com.lorbedor.presentation.ui.worksheet.event.EventSelectTemplate;
import com.lorbedor.presentation.ui.worksheet.event.EventSelectTextScanType;
import com.lorbedor.presentation.ui.worksheet.event.EventSelectWorkSheetAbstract;
import com.lorbedor.presentation.ui.worksheet.event.EventSelectWorkSheetInputType;
import com.lorbedor.presentation.ui.worksheet.event.EventSelectWorkSheetMemberCustom;
import com.lorbedor.presentation.ui.worksheet.event.EventSelectWorkSheetViewSortItem;
import com.lorbedor.presentation.ui.worksheet.event.EventSelectWorksheetControl;
import com.lorbedor.presentation.ui.worksheet.event.EventSetWorksheetViewControlHide;
import com.lorbedor.presentation.ui.worksheet.event.EventSlectJobs;
import com.lorbedor.presentation.ui.worksheet.event.EventSortViews;
import com.lorbedor.presentation.ui.worksheet.event.EventUpdateReportFilterType;
import com.lorbedor.presentation.ui.worksheet.event.EventUpdateReportFilterTypeValue;
import com.lorbedor.presentation.ui.worksheet.event.EventUpdateRow;
import com.lorbedor.presentation.ui.worksheet.event.EventUpdateRowName;
import com.lorbedor.presentation.ui.worksheet.event.EventUpdateRowOwner;
import com.lorbedor.presentation.ui.worksheet.event.EventUpdateWorkSheetImagePreviewDelete;
import com.lorbedor.presentation.ui.worksheet.event.EventUpdateWorkSheetUploading;
import com.lorbedor.presentation.ui.worksheet.event.EventUpdateWorksheetView;
import com.lorbedor.presentation.ui.worksheet.event.EventUploadWorksheetFileResult;
import com.lorbedor.presentation.ui.worksheet.event.EventWorkFlowProcessSocket;
import com.lorbedor.presentation.ui.worksheet.event.EventWorkRecordCommentCount;
import com.lorbedor.presentation.ui.worksheet.event.EventWorkSheetBtnClick;
import com.lorbedor.presentation.ui.worksheet.event.EventWorkSheetCommentAdd;
import com.lorbedor.presentation.ui.worksheet.event.EventWorkSheetCommentCount;
import com.lorbedor.presentation.ui.worksheet.event.EventWorkSheetDataSet;
import com.lorbedor.presentation.ui.worksheet.event.EventWorkSheetFilterItem;
import com.lorbedor.presentation.ui.worksheet.event.EventWorkSheetFrontInputSkip;
import com.lorbedor.presentation.ui.worksheet.event.EventWorkSheetRecordCreated;
import com.lorbedor.presentation.ui.worksheet.event.EventWorkSheetRowBtnEdited;
import com.lorbedor.presentation.ui.worksheet.event.EventWorkSheetRowShare;
import com.lorbedor.presentation.ui.worksheet.event.EventWorkSheetSignatureEnd;
import com.lorbedor.presentation.ui.worksheet.event.EventWorksheetNameUpdate;
import com.lorbedor.presentation.ui.worksheet.event.EventWorksheetRowNumChange;
import com.lorbedor.presentation.ui.worksheet.event.EventWorksheetSortSelected;
import com.lorbedor.presentation.ui.worksheet.event.EvetUpdatePiliangValue;
import com.lorbedor.presentation.ui.worksheet.event.filed.AddWorksheetFiledEvent;
import com.lorbedor.presentation.ui.worksheet.event.filed.EventUpdateFiledTemplateSuccess;
import com.lorbedor.presentation.ui.worksheet.event.filed.SelectRelateMoneyFiledEvent;
import com.lorbedor.presentation.ui.worksheet.event.filter.RecordConfirmEvent;
import com.lorbedor.presentation.ui.worksheet.event.filter.RecordSortSelectResultEvent;
import com.lorbedor.presentation.ui.worksheet.event.filter.RecordSortSelectStateEvent;
import com.lorbedor.presentation.ui.worksheet.event.filter.ResetRecordSortEvent;
import com.lorbedor.presentation.ui.worksheet.event.filter.WorksheetRecordFilterEvent;
import com.lorbedor.presentation.ui.worksheet.event.list.EventWorksheetSearchFromActivity;
import com.lorbedor.presentation.ui.worksheet.event.list.EventWorksheetSearchFromFragment;
import com.lorbedor.presentation.ui.worksheet.event.member.EventChangerCharge;
import com.lorbedor.presentation.ui.worksheet.event.member.EventUpdateNormalMember;
import com.lorbedor.presentation.ui.worksheet.event.member.EventUpdateWorksheetAdmins;
import com.lorbedor.presentation.ui.worksheet.event.member.EventUpdateWorksheetNotifys;
import com.lorbedor.presentation.ui.worksheet.event.role.EventUpdateNormalMemberPermission;
import com.lorbedor.presentation.ui.worksheet.event.share.EventChangeRowShareRangeStatus;
import com.lorbedor.presentation.ui.worksheet.event.share.EventChangeShareRangeStatus;
import com.lorbedor.presentation.util.kf5.event.EventKF5ChatActivityCreated;
import com.lorbedor.presentation.util.kf5.event.EventKf5FeedbackListActivityCreated;
import com.lorbedor.presentation.util.kf5.event.EventKf5NewMessage;
import com.lorbedor.presentation.util.kf5.event.EventKf5NotifyUpdate;
import com.lorbedor.presentation.util.push.event.EventPushConnectionChanged;
import com.lorbedor.presentation.util.push.event.EventSetAliasChanged;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.meta.SimpleSubscriberInfo;
import org.greenrobot.eventbus.meta.SubscriberInfo;
import org.greenrobot.eventbus.meta.SubscriberInfoIndex;
import org.greenrobot.eventbus.meta.SubscriberMethodInfo;

/**
 * Implements the library's SubscriberInfoIndex, whose single lookup method is all EventBus calls
 * on it. All data sits in a static map, so every instance answers identically, and creating more
 * than one adds only the object itself.
 */
public class MDEventBusIndex implements SubscriberInfoIndex {
    /**
     * The key is the subscriber class exactly as EventBus passes it to a lookup, and the value
     * holds the handler list for that class alone. The map is written only during static
     * initialization and never changed afterwards.
     */
    private static final Map<Class<?>, SubscriberInfo> SUBSCRIBER_INDEX;

    static {
        // The map is created before any putIndex call so the helper has somewhere to write. The
        // static block runs once, when the JVM initializes the class, and that initialization
        // finishes before any thread can reach getSubscriberInfo, so lookups see every entry.
        SUBSCRIBER_INDEX = new HashMap<Class<?>, SubscriberInfo>();

        // Each SubscriberMethodInfo names a method that EventBus resolves with getDeclaredMethod
        // on this exact class, using the event class as its single parameter type. If a handler is
        // renamed, its parameter changes, or it moves to a superclass while this string stays the
        // same, registration fails with an EventBusException. The second constructor argument,
        // true, is the library's shouldCheckSuperclass flag.
        putIndex(new SimpleSubscriberInfo(com.lorbedor.presentation.ui.mine.PersonalProfileActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("eventImageSelectResult", SelectKnowledgeAndImageEvent.class),
            new SubscriberMethodInfo("onImageSelectResult", ImageSelectResultEvent.class),
            new SubscriberMethodInfo("onUserProfileUpdate", UserProfileUpdateEvent.class),
        }));

        // Two-argument SubscriberMethodInfo entries take the library defaults: ThreadMode.POSTING,
        // priority 0, not sticky. These handlers run synchronously on whichever thread calls post,
        // and post returns only after they finish. Multi-select and single-select results are
        // separate event classes, so each reaches only its own handler.
        putIndex(new SimpleSubscriberInfo(com.lorbedor.presentation.ui.task.ProjectMemberActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onSelectPersonEvent", ContactSelectResultEvent.class),
            new SubscriberMethodInfo("onContactSingleSelectResultEvent", ContactSingleSelectResultEvent.class),
        }));

        // When a class has an entry here, EventBus takes its handlers from this list alone and
        // does not scan the class for @Subscribe. A handler added to the activity without a
        // matching line here is never called. Thread mode, priority and stickiness also come from
        // these lines rather than from the annotation, so editing only the annotation changes
        // nothing.
        putIndex(new SimpleSubscriberInfo(com.lorbedor.presentation.ui.camera2.Camera2RecordActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEventSetWaterMarker", EventSetWaterMarker.class),
            new SubscriberMethodInfo("onImageSelectResult", ImageSelectResultEvent.class),
            new SubscriberMethodInfo("eventQRScanResult", QRCodeScanResultEvent.class),
            new SubscriberMethodInfo("onEventCanelSelectRelevanceRow", EventCanelSelectRelevanceRow.class),
            new SubscriberMethodInfo("onEventSelectRelevanceRow", EventSelectRelevanceRow.class),
            new SubscriberMethodInfo("onEventRefreshRecordCamerList", EventRefreshRecordCamerList.class),
            new SubscriberMethodInfo("onEventOnlyGetCamera2PicList", EventOnlyGetCamera2PicList.class),
            new SubscriberMethodInfo("onEventVideoRecordEnd", EventVideoRecordEnd.class),
            new SubscriberMethodInfo("onEventWorkSheetAttachmentUpload", EventWorkSheetAttachmentUpload.class),
            new SubscriberMethodInfo("onEventOcrResult", EventOcrResult.class),
            new SubscriberMethodInfo("onSelectKnowledgeAndImageEvent", SelectKnowledgeAndImageEvent.class),
        }));

        // SendPostResultEvent, TaskReplyResultEvent and EventChatSelectResult are also listed for
        // ImagePreviewActivity, FilePreviewActivity and IMGEditActivity. A single post of any of
        // them reaches every instance of these classes registered at that moment, and because no
        // thread mode is set, each runs in the poster's thread.
        putIndex(new SimpleSubscriberInfo(com.lorbedor.presentation.ui.knowledge.NodeListActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onSendPostSuccess", SendPostResultEvent.class),
            new SubscriberMethodInfo("onSendTaskReplySuccess", TaskReplyResultEvent.class),
            new SubscriberMethodInfo("onSendMsgSuccess", EventChatSelectResult.class),
            new SubscriberMethodInfo("onSelectedMoveToFolderEvent", KcSelectFolderForMoveEvent.class),
            new SubscriberMethodInfo("onUploadFinish", FinishUploadEvent.class),
            new SubscriberMethodInfo("onLinkFileSaved", LinkSavedEvent.class),
            new SubscriberMethodInfo("onFileSelectedToUpload", KcFileSelectEvent.class),
            new SubscriberMethodInfo("onEventFolderPermissonChange", EventFolderPermissonChange.class),
        }));

        // The seventeen handlers include five filter events: create, save custom, confirm, delete
        // and save success. WorkSheetRecordHistroyListFragment and WorksheetRecordSearchActivity
        // list the same five under the same method names. A filter change posted while several of
        // these screens are registered therefore updates each one that is registered.
        putIndex(new SimpleSubscriberInfo(com.lorbedor.presentation.ui.worksheet.NewWorkSheetViewTabFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEventEditWorksheetInfo", EventEditWorksheetInfo.class),
            new SubscriberMethodInfo("onEventWorksheetRowNumChange", EventWorksheetRowNumChange.class),
            new SubscriberMethodInfo("onEventWorkSheetRecordCreated", EventWorkSheetRecordCreated.class),
            new SubscriberMethodInfo("onEventCopyViewSuccess", EventCopyViewSuccess.class),
            new SubscriberMethodInfo("onEditDesc", EventEditWorkSheetDesc.class),
            new SubscriberMethodInfo("onEventCreateFilter", EventCreateFilter.class),
            new SubscriberMethodInfo("onEventSaveCustomFilter", EventSaveCustomFilter.class),
            new SubscriberMethodInfo("onEventConfirmWorkSheetFilter", EventConfirmWorkSheetFilter.class),
            new SubscriberMethodInfo("onEventWorksheetSortSelected", EventWorksheetSortSelected.class),
            new SubscriberMethodInfo("onEventDeleteFilter", EventDeleteFilter.class),
            new SubscriberMethodInfo("onEventSaveFilterSuccess", EventSaveFilterSuccess.class),
            new SubscriberMethodInfo("onEventDeleteWorksheet", EventDeleteWorksheet.class),
            new SubscriberMethodInfo("onEventSortViews", EventSortViews.class),
            new SubscriberMethodInfo("onEventDeleteWorksheetView", EventDeleteWorksheetView.class),
            new SubscriberMethodInfo("onEventAddWorksheetViewSuccess", EventAddWorksheetViewSuccess.class),
            new SubscriberMethodInfo("onEventUpdateWorksheetView", EventUpdateWorksheetView.class),
            new SubscriberMethodInfo("eventUpdateFileTemplate", EventUpdateFiledTemplateSuccess.class),
        }));

        // A class with a single handler still uses the array form. This activity receives
        // EventConfirmWorkFlowFilter only while an instance is registered; a post made before
        // registration is lost, because the entry is not sticky.
        putIndex(new SimpleSubscriberInfo(com.lorbedor.presentation.ui.workflow.WorkFlowFinishedActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEventConfirmWorkFlowFilter", EventConfirmWorkFlowFilter.class),
        }));

        // Keys are not limited to Android components. EventBus looks up whatever class the
        // registered object has, so a presenter that registers itself gets these four handlers.
        // ContactSelectResultEvent goes to selectColleagues here; in ScheduleMemberPresenter that
        // name is reused for two event types.
        putIndex(new SimpleSubscriberInfo(com.lorbedor.presentation.ui.schedule.presenter.impl.SchedulePagePresenter.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("getScheduleCategories", ScheduleSelectCategoryEvent.class),
            new SubscriberMethodInfo("subscribeCategoryChangeEvent", ScheduleCategoryChangeEvent.class),
            new SubscriberMethodInfo("selectColleagues", ContactSelectResultEvent.class),
            new SubscriberMethodInfo("onEventUnReadCountUpdated", EventUnReadCountUpdated.class),
        }));

        // onShareSuccess here is a plain non-sticky entry, while the PostDetailActivity entry
        // marks its onShareSuccess sticky. Stickiness is decided per entry in this index, not by
        // the event class, so two subscribers of the same event can behave differently when they
        // register.
        putIndex(new SimpleSubscriberInfo(com.lorbedor.presentation.ui.post.view.IPostDetailView.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onReplyResult", PostReplyResultEvent.class),
            new SubscriberMethodInfo("onShareSuccess", ShareSuccessEvent.class),
        }));

        // EventWorkSheetCommentAdd has a wide fan-out. WorkSheetDetailActivity,
        // WorkSheetCommentFragment, WorkSheetCommentActivity, WorkSheetCommentFileActivity and
        // WorkSheetRecordDetailFragment list it as onCommentAddSuccess, IMGEditActivity as
        // onEventWorkSheetCommentAdd, and WorkSheetRecordFileFragment and WorkSheetFileFragment as
        // onSendTaskReplyResult.
        putIndex(new SimpleSubscriberInfo(com.lorbedor.presentation.ui.worksheet.WorkSheetRowCommentFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onCommentAddSuccess", EventWorkSheetCommentAdd.class),
        }));

        // Comment count, comment deletion, reply, at-user and contact results all arrive in
        // POSTING mode. If any is posted from a background thread, the handler runs on that
        // thread, and any view work inside it has to switch to the main thread itself.
        putIndex(new SimpleSubscriberInfo(com.lorbedor.presentation.ui.schedule.ScheduleDetailActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEventScheduleCommentCount", EventScheduleCommentCount.class),
            new SubscriberMethodInfo("onCommentDelete", EventScheduleCommentDelete.class),
            new SubscriberMethodInfo("onSendSchedleReplyResult", SendScheduleReplyResultEvent.class),
            new SubscriberMethodInfo("atUserEvent", ScheduleAtUserEvent.class),
            new SubscriberMethodInfo("onSelectContactResult", ContactSelectResultEvent.class),
        }));

        // Member-field customisation arrives through one POSTING handler. The method must be
        // declared on this fragment class itself, because getDeclaredMethod does not search
        // inherited methods.
        putIndex(new SimpleSubscriberInfo(com.lorbedor.presentation.ui.worksheet.fragment.filed.WorksheetSelectMemberFiledFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEventSelectWorkSheetMemberCustom", EventSelectWorkSheetMemberCustom.class),
        }));

        // Three entries differ from the defaults. onShareSuccess is sticky, so registering
        // delivers the last ShareSuccessEvent sent with postSticky, if one is still stored, and
        // associatedControlsEvent runs in MAIN mode. onEventUpdateInputControl appears twice, as
        // overloads that getDeclaredMethod tells apart by parameter type: EventUpdateControlInput
        // and EventRowInput. NodeSelectResultEvent is listed under both onSelectKnowledgeResult
        // and kcNodeSelectedEvent. EventBus rejects a duplicate only when both method name and
        // event type match, so one post invokes both methods.
        putIndex(new SimpleSubscriberInfo(com.lorbedor.presentation.ui.task.NewTaskDetailCheckListActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEventDescriptionSubmit", EventRichEditorResult.class),
            new SubscriberMethodInfo("onEventTaskMemberChanged", EventTaskMemberChanged.class),
            new SubscriberMethodInfo("onEventParentTaskSelected", EventParentTaskSelected.class),
            new SubscriberMethodInfo("onEventLinkProjectSelected", EventLinkProjectSelected.class),
            new SubscriberMethodInfo("onContactSelectResultEvent", ContactSelectResultEvent.class),
            new SubscriberMethodInfo("onEventTaskModified", EventTaskModified.class),
            new SubscriberMethodInfo("onTaskTagChanged", EventSetTaskTag.class),
            new SubscriberMethodInfo("onEventTaskDeleted", EventTaskDeleted.class),
            new SubscriberMethodInfo("onTaskExited", EventTaskExited.class),
            new SubscriberMethodInfo("onSelectImageAndKnowledgeResult", SelectKnowledgeAndImageEvent.class),
            new SubscriberMethodInfo("onLinkFileEvent", LinkFileEvent.class),
            new SubscriberMethodInfo("onSelectImageResult", ImageSelectResultEvent.class),
            new SubscriberMethodInfo("onSelectKnowledgeResult", NodeSelectResultEvent.class),
            new SubscriberMethodInfo("onEventRecordVideo", EventVideoRecordEnd.class),
            new SubscriberMethodInfo("onSelectLocalFileResult", FileSelectResultEvent.class),
            new SubscriberMethodInfo("onShareSuccess", ShareSuccessEvent.class, ThreadMode.POSTING, 0, true),
            new SubscriberMethodInfo("onEventUpdateInputControl", EventUpdateControlInput.class),
            new SubscriberMethodInfo("onEventSelectProvince", EventSelectedProvince.class),
            new SubscriberMethodInfo("onEventSelectCity", EventSelectedCity.class),
            new SubscriberMethodInfo("onEventSelectArea", EventSelectedArea.class),
            new SubscriberMethodInfo("onRemoveCityValue", EventRemoveCityValue.class),
            new SubscriberMethodInfo("onAttachmentUploaded", AttachmentUploadEvent.class),
            new SubscriberMethodInfo("onModifyStage", EventModifyStage.class),
            new SubscriberMethodInfo("taskCreateSuccess", EventTaskCreated.class),
            new SubscriberMethodInfo("renderCommentCount", EventTaskCommentCount.class),
            new SubscriberMethodInfo("onTaskCommentAdd", EventAddTaskComment.class),
            new SubscriberMethodInfo("onEventProjectDeleted", EventProjectDeleted.class),
            new SubscriberMethodInfo("onSheduleDeleted", ScheduleExitEvent.class),
            new SubscriberMethodInfo("associatedControlsEvent", AssociatedControlsEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("scheduleSelectEvent", ScheduleSelectEvent.class),
            new SubscriberMethodInfo("scheduleCreateEvent", ScheduleCreateEvent.class),
            new SubscriberMethodInfo("kcNodeSelectedEvent", NodeSelectResultEvent.class),
            new SubscriberMethodInfo("onEventTaskStatusChanged", EventTaskStatusChanged.class),
            new SubscriberMethodInfo("onEventUpdateInputControl", EventRowInput.class),
        }));

        // EventTaskSelectWorkingWithMe is also listed for SearchActivity, so when both are
        // registered a single post reaches both. CompanySelectEvent is handled here as
        // onSelectCompanyEvent.
        putIndex(new SimpleSubscriberInfo(com.lorbedor.presentation.ui.task.SelectWorkingMemberActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onSelectCompanyEvent", CompanySelectEvent.class),
            new SubscriberMethodInfo("onSelectFinish", EventTaskSelectWorkingWithMe.class),
        }));

        // EditGroupEvent is also listed for GroupDetailActivity and MyGroupFragment, so a group
        // edit reaches each registered one. Contact picks arrive as separate multi-select and
        // single-select event classes, each with its own handler.
        putIndex(new SimpleSubscriberInfo(com.lorbedor.presentation.ui.addressbook.GroupSettingActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onContactSelectResultEvent", ContactSelectResultEvent.class),
            new SubscriberMethodInfo("onContactSingleSelectResultEvent", ContactSingleSelectResultEvent.class),
            new SubscriberMethodInfo("onEventGroupMemberChanged", EventGroupMemberChanged.class),
            new SubscriberMethodInfo("onCompanySelectEvent", CompanySelectEvent.class),
            new SubscriberMethodInfo("onEditGroupEvent", EditGroupEvent.class),
        }));

        // Only eventWorksheetSubscribe and eventRowDelete run in MAIN mode. When a post comes from
        // a background thread, those two are queued to the main thread while the others run at
        // once on the posting thread, so these handlers can run in a different order from the
        // posts. onEventRestoreRow takes EventRestoreRowSuccess and eventRestoreRow takes
        // EventRestoreRow: the names are close, but the event types differ.
        putIndex(new SimpleSubscriberInfo(com.lorbedor.presentation.ui.worksheet.WorkSheetRecordHistroyListFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEventWorksheetSortSelected", EventWorksheetSortSelected.class),
            new SubscriberMethodInfo("onEventDeleteFilter", EventDeleteFilter.class),
            new SubscriberMethodInfo("onEventSaveFilterSuccess", EventSaveFilterSuccess.class),
            new SubscriberMethodInfo("onEventCreateFilter", EventCreateFilter.class),
            new SubscriberMethodInfo("onEventSaveCustomFilter", EventSaveCustomFilter.class),
            new SubscriberMethodInfo("eventWorksheetSubscribe", EventSuborinateSocketReceived.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onRowCreatedEvent", EventWorkSheetRecordCreated.class),
            new SubscriberMethodInfo("changeAllRowOwner", EventChangeRowAllOwner.class),
            new SubscriberMethodInfo("eventRowDelete", EventDeleteRow.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("eventUpdateWorksheetName", EventWorksheetNameUpdate.class),
            new SubscriberMethodInfo("onEventRestoreRow", EventRestoreRowSuccess.class),
            new SubscriberMethodInfo("eventRestoreRow", EventRestoreRow.class),
            new SubscriberMethodInfo("eventUpdateRow", EventUpdateRow.class),
            new SubscriberMethodInfo("eventUpdateRowName", EventUpdateRowName.class),
            new SubscriberMethodInfo("eventUpdateFileTemplate", EventUpdateFiledTemplateSuccess.class),
            new SubscriberMethodInfo("eventChangeCharger", EventChangerCharge.class),
            new SubscriberMethodInfo("eventBatchDeleteRows", BatchDeleteRowSuccessEvent.class),
            new SubscriberMethodInfo("eventShareRangeStatusChange", EventChangeShareRangeStatus.class),
            new SubscriberMethodInfo("onEventConfirmWorkSheetFilter", EventConfirmWorkSheetFilter.class),
        }));

        // EventNewNotify is also listed for ChatListFragment under the same handler name. Each
        // class resolves its own declared method, so a change to one class's signature does not
        // affect the other.
        putIndex(new SimpleSubscriberInfo(com.lorbedor.presentation.ui.apk.fragment.HRFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("eventUpdateProjectFinished", EventUpdateProjectList.class),
            new SubscriberMethodInfo("onEventNewNotify", EventNewNotify.class),
        }));

        // The address and time-zone selections arrive in POSTING mode. The activity receives them
        // only while it is registered, because neither entry is sticky.
        putIndex(new SimpleSubscriberInfo(com.lorbedor.presentation.ui.schedule.ScheduleCreateOrEditActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("subscribeAddressChange", ScheduleLocationSelectEvent.class),
            new SubscriberMethodInfo("onEventSelectTimeZone", EventSelectTimeZone.class),
        }));

        // The method is named onSendTaskReplyResult, but it is looked up with
        // EventWorkSheetCommentAdd as its parameter type. EventBus matches name and type together,
        // so a TaskReplyResultEvent never reaches this method.
        putIndex(new SimpleSubscriberInfo(com.lorbedor.presentation.ui.worksheet.fragment.WorkSheetRecordFileFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onSendTaskReplyResult", EventWorkSheetCommentAdd.class),
        }));

        // TaskReplyResultEvent is also listed by TaskFileFragment, ITaskCommentView,
        // ActionIntentModule, ImagePreviewActivity, FilePreviewActivity, NodeListActivity and
        // IMGEditActivity. LinkFileEvent goes to linkFileEvent here, with a lower-case first
        // letter that must match the declaration.
        putIndex(new SimpleSubscriberInfo(com.lorbedor.presentation.ui.task.TaskCommentFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onSendTaskReplyResult", TaskReplyResultEvent.class),
            new SubscriberMethodInfo("linkFileEvent", LinkFileEvent.class),
        }));

        // The install-library events are also listed for RouterActivity, and
        // EventInsitallAppLibrary for AppLibraryListActivity as well. EventInstallAppSuccess also
        // reaches HomeApkTabFragment, NewHomeActivity and MyHomeAppsFragment, so one success post
        // can update several screens.
        putIndex(new SimpleSubscriberInfo(com.lorbedor.presentation.ui.other.WebViewActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEventCalcenInstallAppLibrary", EventCalcenInstallAppLibrary.class),
            new SubscriberMethodInfo("onEventInsitallAppLibrary", EventInsitallAppLibrary.class),
            new SubscriberMethodInfo("onEventInstallAppSuccess", EventInstallAppSuccess.class),
            new SubscriberMethodInfo("onFinishWebViewEvent", FinishWebViewEvent.class),
        }));

        // onShareSuccess is sticky. Registering this activity after a ShareSuccessEvent was sent
        // with postSticky invokes the handler at once with the stored event. That event stays
        // stored until it is removed or replaced, so any later registration of a sticky
        // ShareSuccessEvent subscriber also receives it.
        putIndex(new SimpleSubscriberInfo(com.lorbedor.presentation.ui.post.PostDetailActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onReplyResult", PostReplyResultEvent.class),
            new SubscriberMethodInfo("onShareSuccess", ShareSuccessEvent.class, ThreadMode.POSTING, 0, true),
        }));

        // Uses the same handler name and event type as the TaskCommentFragment entry. Entries are
        // independent per key, so changing one line leaves the other unaffected.
        putIndex(new SimpleSubscriberInfo(com.lorbedor.presentation.ui.task.view.ITaskCommentView.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onSendTaskReplyResult", TaskReplyResultEvent.class),
        }));

        // The first handler's method name is the literal string ContactSelectResultEvent, the same
        // as the event class's simple name. EventBus still treats it only as a method name and
        // looks it up on this class. InviteWorkmateFinishEvent goes to onFinish, the same name
        // ActionIntentModule uses for it.
        putIndex(new SimpleSubscriberInfo(com.lorbedor.presentation.reactnative.module.AddressBookModule.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("ContactSelectResultEvent", ContactSelectResultEvent.class),
            new SubscriberMethodInfo("onFinish", InviteWorkmateFinishEvent.class),
        }));

        // SelectCountryEvent also reaches CountrySelectDialogFragment, CountrySelectActivity and
        // WorkSheetRecordDetailFragment under eventCountSelected, and RegisterAccountFragment
        // under changeCountryCode.
        putIndex(new SimpleSubscriberInfo(com.lorbedor.presentation.ui.worksheet.EditWorkSheetPhoneControlActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("eventCountSelected", SelectCountryEvent.class),
        }));

        // Any object can subscribe, including a service. While this one is registered, it receives
        // EventDeleteFileUpload synchronously in the thread that posts it.
        putIndex(new SimpleSubscriberInfo(com.lorbedor.presentation.ui.worksheet.service.WorkSheetAttachmentUploadService.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEventDeleteFileUpload", EventDeleteFileUpload.class),
        }));

        // EventRichEditorResult is handled as onEventDescriptionSubmit in several task and project
        // classes, and as onEventRichEditorResult in WorksheetRemarkFiledFragment and
        // WorkSheetRecordDetailFragment. The string must follow each class's own declaration.
        putIndex(new SimpleSubscriberInfo(com.lorbedor.presentation.ui.task.view.IProjectDetailFragmentView.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEventDescriptionSubmit", EventRichEditorResult.class),
        }));

        // ContactSelectResultEvent is listed for many classes in this index. A single
        // contact-selection result reaches every registered class that lists it, not only the
        // screen that opened the picker.
        putIndex(new SimpleSubscriberInfo(com.lorbedor.presentation.ui.workflow.fragment.WorkFlowCompleteFilterFirstFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onContactSelectResultEvent", ContactSelectResultEvent.class),
        }));

        // subscribeScheduleChange is declared as overloads, one per event type, and
        // getDeclaredMethod selects each by parameter type. For example, a ScheduleRefuseEvent
        // reaches ScheduleDateListPresenter and ScheduleCalendarPresenter but not this presenter,
        // because ScheduleAcceptEvent and ScheduleRefuseEvent are not listed here.
        putIndex(new SimpleSubscriberInfo(com.lorbedor.presentation.ui.schedule.presenter.impl.ScheduleListPresenter.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("updateScheduleCategories", ScheduleSelectCategoryEvent.class),
            new SubscriberMethodInfo("subscribeScheduleChange", ScheduleCreateEvent.class),
            new SubscriberMethodInfo("subscribeScheduleChange", ScheduleEditEvent.class),
            new SubscriberMethodInfo("subscribeScheduleChange", ScheduleExitEvent.class),
            new SubscriberMethodInfo("subscribeScheduleChange", EventTaskExited.class),
            new SubscriberMethodInfo("subscribeScheduleChange", EventTaskDeleted.class),
            new SubscriberMethodInfo("receiveScheduleCategoryChange", ScheduleCategoryChangeEvent.class),
        }));

        // EventProjectDeleted is listed here and in ProjectDetailActivity,
        // ProjectTaskListActivity, AppEntityProjectListActivity, ProjectHomeFragment,
        // NewTaskDetailCheckListActivity and WorkSheetRecordDetailFragment, each under its own
        // method name. One deletion post reaches all of them that are registered.
        putIndex(new SimpleSubscriberInfo(com.lorbedor.presentation.ui.task.ProjectDetailInfoActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("updateMemberEvent", EventProjectMemberChanged.class),
            new SubscriberMethodInfo("onSelectChargerEvent", ContactSelectResultEvent.class),
            new SubscriberMethodInfo("onEventDescriptionSubmit", EventRichEditorResult.class),
            new SubscriberMethodInfo("onProjectDeleted", EventProjectDeleted.class),
            new SubscriberMethodInfo("onEventProjectCommentCount", EventProjectCommentCount.class),
            new SubscriberMethodInfo("onEventCommentDeleted", EventCommentDeleted.class),
            new SubscriberMethodInfo("onReplyProjectResult", ProjectReplyResultEvent.class),
        }));

        // EventExitWorksheet also goes to WorksheetListFragment and
        // WorkSheetRecordHistoryListActivity as eventExitWorksheet. EventEditWorkSheetDesc also
        // goes to NewWorkSheetViewTabFragment as onEditDesc and to WorkSheetSettingActivity as
        // onEventEditWorkSheetDesc.
        putIndex(new SimpleSubscriberInfo(com.lorbedor.presentation.ui.worksheet.WorkSheetDetailActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEditDesc", EventEditWorkSheetDesc.class),
            new SubscriberMethodInfo("onEditRowName", EventEditWorkSheetRowName.class),
            new SubscriberMethodInfo("onEditBtnName", EventEditWorkSheetBtnName.class),
            new SubscriberMethodInfo("onContactSelectResultEvent", ContactSelectResultEvent.class),
            new SubscriberMethodInfo("onEventUpdateAdmins", EventUpdateWorksheetAdmins.class),
            new SubscriberMethodInfo("onEventUpdateNotifys", EventUpdateWorksheetNotifys.class),
            new SubscriberMethodInfo("eventNormalMemberUpdate", EventUpdateNormalMember.class),
            new SubscriberMethodInfo("onEventWorkSheetCommentCount", EventWorkSheetCommentCount.class),
            new SubscriberMethodInfo("onCommentAddSuccess", EventWorkSheetCommentAdd.class),
            new SubscriberMethodInfo("eventExitWorksheet", EventExitWorksheet.class),
        }));

        // All nine image, file, video, link and upload results use POSTING. A picker's result is
        // handled inside the poster's post call, and the poster continues only after this
        // activity's handler returns.
        putIndex(new SimpleSubscriberInfo(com.lorbedor.presentation.ui.reactnative.AttachmentUploadActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEventOnlyGetCamera2PicList", EventOnlyGetCamera2PicList.class),
            new SubscriberMethodInfo("onEventTakePhoto", EventTakePhoto.class),
            new SubscriberMethodInfo("onSelectFileResult", FileSelectResultEvent.class),
            new SubscriberMethodInfo("onSelectImageAndKnowledgeResult", SelectKnowledgeAndImageEvent.class),
            new SubscriberMethodInfo("onSelectImagesResult", ImageSelectResultEvent.class),
            new SubscriberMethodInfo("onKcFileSelectResult", NodeSelectResultEvent.class),
            new SubscriberMethodInfo("onEventRecordVideo", EventVideoRecordEnd.class),
            new SubscriberMethodInfo("onLinkFileEvent", LinkFileEvent.class),
            new SubscriberMethodInfo("onEventUploadWorksheetFileResult", EventUploadWorksheetFileResult.class),
        }));

        // EventDepartmentSelectedNum is also listed for SelectFilterDepartmentDialogFragment under
        // the same method name. Both dialogs receive it if both are registered at the time of the
        // post.
        putIndex(new SimpleSubscriberInfo(com.lorbedor.presentation.ui.worksheet.view.SelectDepartmentDialogFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEventDepartmentSelectedNum", EventDepartmentSelectedNum.class),
        }));

        // Receives only EventInsitallAppLibrary. The cancel event that WebViewActivity and
        // RouterActivity also handle is not listed here, so this activity never sees it.
        putIndex(new SimpleSubscriberInfo(com.lorbedor.presentation.ui.app.AppLibraryListActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEventInsitallAppLibrary", EventInsitallAppLibrary.class),
        }));

        // EventRelevanceRowChanged also reaches WorkSheetRelevanceRowListFragment and
        // WorkSheetRecordDetailFragment, so a change made from the search screen is seen by each
        // one registered.
        putIndex(new SimpleSubscriberInfo(com.lorbedor.presentation.ui.worksheet.WorkSheetRelevanceRowSearchActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEventRelevanceRowChanged", EventRelevanceRowChanged.class),
        }));

        putIndex(new SimpleSubscriberInfo(com.lorbedor.presentation.ui.worksheet.SelectWorkSheetMemberFiledDefaultStyleActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onContactSelectResultEvent", ContactSelectResultEvent.class),
        }));

        // The third handler is named EventNewAddRelevanceRow, spelled like its event class, while
        // WorkSheetRecordDetailFragment uses onEventNewAddRelevanceRow for the same type. Each
        // string has to match its own class's declaration exactly.
        putIndex(new SimpleSubscriberInfo(com.lorbedor.presentation.ui.worksheet.WorkSheetRelevanceRowListActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEventDeleteRelevanceRow", EventDeleteRelevanceRow.class),
            new SubscriberMethodInfo("onEventAddRelevanceRow", EventAddRelevanceRow.class),
            new SubscriberMethodInfo("EventNewAddRelevanceRow", EventNewAddRelevanceRow.class),
        }));

        // SendScheduleReplyResultEvent also reaches ScheduleDetailActivity under the same name and
        // IMGEditActivity under onSendScheduleReplyResultEvent.
        putIndex(new SimpleSubscriberInfo(com.lorbedor.presentation.ui.schedule.ScheduleCommentsFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onSendSchedleReplyResult", SendScheduleReplyResultEvent.class),
        }));

        // EventTaskCreated has many subscribers, including TaskActivity, TaskListFragment,
        // ShareTaskListActivity, ProjectTaskListActivity and ProjectTaskStageViewActivity. Each
        // registered one runs for a single post.
        putIndex(new SimpleSubscriberInfo(com.lorbedor.presentation.ui.task.AssociatedControlsActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEventTaskCreated", EventTaskCreated.class),
        }));

        // eventSearch takes EventWorksheetSearchFromActivity here, while WorkSheetModuleActivity's
        // eventSearch takes EventWorksheetSearchFromFragment. The two directions of search are
        // kept apart by event class, not by method name.
        putIndex(new SimpleSubscriberInfo(com.lorbedor.presentation.ui.worksheet.WorksheetListFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("eventChangeCharge", EventChangerCharge.class),
            new SubscriberMethodInfo("onEventCreateWorksheetSuccess", EventCreateWorksheetSuccess.class),
            new SubscriberMethodInfo("eventDeleteWorksheet", EventDeleteWorksheet.class),
            new SubscriberMethodInfo("eventExitWorksheet", EventExitWorksheet.class),
            new SubscriberMethodInfo("eventSearch", EventWorksheetSearchFromActivity.class),
            new SubscriberMethodInfo("onWorksheetNameUpdate", EventWorksheetNameUpdate.class),
        }));

        // Seven overloads of subscribeScheduleChange cover schedule create, edit, exit, accept and
        // refuse plus task exit and delete. Removing a task therefore also invokes
        // subscribeScheduleChange here.
        putIndex(new SimpleSubscriberInfo(com.lorbedor.presentation.ui.schedule.presenter.impl.ScheduleDateListPresenter.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("updateScheduleCategories", ScheduleSelectCategoryEvent.class),
            new SubscriberMethodInfo("subscribeScheduleChange", ScheduleCreateEvent.class),
            new SubscriberMethodInfo("subscribeScheduleChange", ScheduleEditEvent.class),
            new SubscriberMethodInfo("subscribeScheduleChange", ScheduleExitEvent.class),
            new SubscriberMethodInfo("subscribeScheduleChange", ScheduleAcceptEvent.class),
            new SubscriberMethodInfo("subscribeScheduleChange", ScheduleRefuseEvent.class),
            new SubscriberMethodInfo("subscribeScheduleChange", EventTaskExited.class),
            new SubscriberMethodInfo("subscribeScheduleChange", EventTaskDeleted.class),
            new SubscriberMethodInfo("receiveScheduleCategoryChange", ScheduleCategoryChangeEvent.class),
        }));

        // EventTakePhoto is also listed by AttachmentUploadActivity, SelectFileV4Fragment,
        // MultipleFileSelectFragment, ImageSelectorActivity and WorkSheetRecordDetailFragment, so
        // one take-photo post reaches each registered screen.
        putIndex(new SimpleSubscriberInfo(com.lorbedor.presentation.ui.camera2.Camera2PicListPreviewActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEventOcrResult", EventOcrResult.class),
            new SubscriberMethodInfo("onEventTakePhoto", EventTakePhoto.class),
        }));

        // Province, city and area selections are three event classes with one handler each. The
        // same three are listed for SelectAreaDialogFragment, SelectFilterAreaDialogFragment,
        // AddWorkSheetFilterConditionContainerFragment, NewTaskDetailCheckListActivity and
        // WorkSheetRecordDetailFragment, so a selection reaches every registered one.
        putIndex(new SimpleSubscriberInfo(com.lorbedor.presentation.ui.worksheet.WorkSheetRowBatchOperationValueActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEventUpdateInputControl", EventRowInput.class),
            new SubscriberMethodInfo("onEventSelectWorksheetControl", EventSelectWorksheetControl.class),
            new SubscriberMethodInfo("onRemoveCityValue", EventRemoveCityValue.class),
            new SubscriberMethodInfo("onEventSelectProvince", EventSelectedProvince.class),
            new SubscriberMethodInfo("onEventSelectCity", EventSelectedCity.class),
            new SubscriberMethodInfo("onEventSelectArea", EventSelectedArea.class),
            new SubscriberMethodInfo("onRemoveDepartment", EventRemoveDepartment.class),
            new SubscriberMethodInfo("onDepartSelected", EventDepartSelected.class),
            new SubscriberMethodInfo("onContactSelectResultEvent", ContactSelectResultEvent.class),
        }));

        // EventRestoreRowSuccess and EventRemoveRowCompletelySuccess are different classes from
        // EventRestoreRow, which this class does not list. A plain restore request therefore never
        // reaches the recycle bin.
        putIndex(new SimpleSubscriberInfo(com.lorbedor.presentation.ui.worksheet.WorksheetRecycleBinActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEventRestoreRow", EventRestoreRowSuccess.class),
            new SubscriberMethodInfo("onEventRemoveRow", EventRemoveRowCompletelySuccess.class),
            new SubscriberMethodInfo("eventUpdateRow", EventUpdateRow.class),
        }));

        // ProjectReplyResultEvent also reaches ProjectDetailInfoActivity,
        // IProjectCommentsFragmentView and IMGEditActivity.
        putIndex(new SimpleSubscriberInfo(com.lorbedor.presentation.ui.task.ProjectCommentsFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onReplyProjectResult", ProjectReplyResultEvent.class),
        }));

        // KcSelectUploadFolderEvent is also listed by SaveLinkActivity, KcSelectLocalFileActivity,
        // ImagePreviewActivity and FilePreviewActivity. A folder choice posted while several of
        // them are registered reaches all of them.
        putIndex(new SimpleSubscriberInfo(com.lorbedor.presentation.ui.knowledge.KcSelectPicActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onSelectUploadLocation", KcSelectUploadFolderEvent.class),
        }));

        // Lists one creation handler with default delivery, so the handler runs in the posting
        // thread.
        putIndex(new SimpleSubscriberInfo(com.lorbedor.presentation.ui.schedule.view.IScheduleListView.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onScheduleCreateEvent", ScheduleCreateEvent.class),
        }));

        // Two of the event types are data-model entity classes rather than classes from an event
        // package. EventBus dispatches on any object's class, so posting such an entity reaches
        // these handlers.
        putIndex(new SimpleSubscriberInfo(com.lorbedor.presentation.ui.chat.view.IChatListView.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEventMessageWithdraw", EventMessageWithdraw.class),
            new SubscriberMethodInfo("onEventGroupMessageWithdraw", EventGroupMessageWithdraw.class),
            new SubscriberMethodInfo("onEventNewMessageWithdraw", NewWithdrawUserMessageEntity.class),
            new SubscriberMethodInfo("onEventNewGroupMessageWithdraw", NewWithDrawGroupMessageEntity.class),
        }));

        // Sort result, sort reset and filter result arrive as three separate classes.
        // RecordSortSelectStateEvent, which WorksheetRecordSortFragment handles, is not among
        // them, so selection-state changes do not reach this fragment.
        putIndex(new SimpleSubscriberInfo(com.lorbedor.presentation.ui.worksheet.fragment.filter.WorksheetRecordFilterFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("eventSortResult", RecordSortSelectResultEvent.class),
            new SubscriberMethodInfo("eventSortReset", ResetRecordSortEvent.class),
            new SubscriberMethodInfo("eventFilterResult", WorksheetRecordFilterEvent.class),
        }));

        // Receives focus events in POSTING mode, so it runs in whatever thread posts
        // EventVideoFocus.
        putIndex(new SimpleSubscriberInfo(com.lorbedor.presentation.ui.other.VideoRecordActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEventFocus", EventVideoFocus.class),
        }));

        // Shares EventTaskSelectWorkingWithMe with SelectWorkingMemberActivity. Whichever of the
        // two is registered receives it.
        putIndex(new SimpleSubscriberInfo(com.lorbedor.presentation.ui.search.SearchActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEventTaskSelectWorkingWithMe", EventTaskSelectWorkingWithMe.class),
        }));

        // eventRowDelete is the only MAIN handler here. EventDeleteRow is also MAIN in
        // WorkSheetRecordHistroyListFragment, WorkSheetRecordHistoryListActivity,
        // WorkSheetStageViewRecordListFragment and WorksheetRecordSearchActivity. The grade-view
        // classes and WorkSheetRecordDetailFragment take it in POSTING mode as onEventDeleteRow.
        putIndex(new SimpleSubscriberInfo(com.lorbedor.presentation.ui.worksheet.fragment.appworksheet.NewWorkSheetViewRecordListFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEventBtnBatchActionClick", EventBtnBatchActionClick.class),
            new SubscriberMethodInfo("eventUpdateFileTemplate", EventUpdateFiledTemplateSuccess.class),
            new SubscriberMethodInfo("onRowCreatedEvent", EventWorkSheetRecordCreated.class),
            new SubscriberMethodInfo("onEventUpdateWorksheetView", EventUpdateWorksheetView.class),
            new SubscriberMethodInfo("onBatchDeleteRowSuccessEvent", BatchDeleteRowSuccessEvent.class),
            new SubscriberMethodInfo("eventRowDelete", EventDeleteRow.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("eventUpdateRow", EventUpdateRow.class),
            new SubscriberMethodInfo("eventRestoreRow", EventRestoreRow.class),
            new SubscriberMethodInfo("onEventWorkSheetBtnClick", EventWorkSheetBtnClick.class),
            new SubscriberMethodInfo("onEventWorkFlowProcessSocket", EventWorkFlowProcessSocket.class),
            new SubscriberMethodInfo("onEvetUpdatePiliangValue", EvetUpdatePiliangValue.class),
        }));

        // EventCloseFilterDrawer is listed under onFilterEvent by ProjectDetailActivity,
        // ProjectTaskListActivity, ProjectTaskListSearchActivity and ProjectTaskStageViewActivity
        // as well, so one post reaches whichever of them are registered.
        putIndex(new SimpleSubscriberInfo(com.lorbedor.presentation.ui.task.UnLinkedTaskActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onFilterEvent", EventCloseFilterDrawer.class),
        }));

        // EventUpdateRowOwner goes to eventTransfer here and in WorkSheetAdminsActivity and
        // WorkSheetNoticeMembersActivity. WorkSheetRowOwnerActivity and
        // WorkSheetRecordDetailFragment receive it as onEventUpdateRowOwner.
        putIndex(new SimpleSubscriberInfo(com.lorbedor.presentation.ui.worksheet.role.WorkSheetMembersActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onContactSelectResultEvent", ContactSelectResultEvent.class),
            new SubscriberMethodInfo("changeAllRowOwner", EventChangeRowAllOwner.class),
            new SubscriberMethodInfo("eventUpdateNormalMemberPermission", EventUpdateNormalMemberPermission.class),
            new SubscriberMethodInfo("eventTransfer", EventUpdateRowOwner.class),
        }));

        // Approval and refusal results arrive in POSTING mode, and only while this activity is
        // registered.
        putIndex(new SimpleSubscriberInfo(com.lorbedor.presentation.ui.mine.CompanyCheckPendingListActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onAgreeRefuseEvent", RefuseAgreeApprovalEvent.class),
        }));

        // Sticky: the five-argument constructor sets POSTING, priority 0 and sticky true. On
        // registration the presenter immediately receives the last InviteExtendExtraEvent stored
        // by postSticky, if there is one, so that event can be posted before the presenter exists.
        putIndex(new SimpleSubscriberInfo(com.lorbedor.presentation.ui.addressbook.presenter.InviteExtendPresenter.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onInviteExtendExtraEvent", InviteExtendExtraEvent.class, ThreadMode.POSTING, 0, true),
        }));

        // Has the same two handlers as the PushManagerImpl entry below. Lookups match the exact
        // class, so each key needs its own complete list even when the lists are identical.
        putIndex(new SimpleSubscriberInfo(com.lorbedor.presentation.util.push.IPushManager.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEventPushConnectionChanged", EventPushConnectionChanged.class),
            new SubscriberMethodInfo("onEventSetAliasChanged", EventSetAliasChanged.class),
        }));

        // EventUpdateFiledTemplateSuccess goes to eventUpdateFileTemplate in several worksheet
        // view classes, and to onEventUpdateFiledTemplateSuccess in WorkSheetViewsListActivity.
        putIndex(new SimpleSubscriberInfo(com.lorbedor.presentation.ui.worksheet.SelectWorkSheetStageViewFiledActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("eventUpdateFileTemplate", EventUpdateFiledTemplateSuccess.class),
        }));

        // LocationSelectEvent is listed only by this class, so no other subscriber competes for a
        // location pick.
        putIndex(new SimpleSubscriberInfo(com.lorbedor.presentation.ui.schedule.ScheduleSelectAddressActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("subscribeLocationSelect", LocationSelectEvent.class),
        }));

        // Shares KcSelectUploadFolderEvent with the other knowledge upload screens, under the same
        // onSelectUploadLocation name.
        putIndex(new SimpleSubscriberInfo(com.lorbedor.presentation.ui.knowledge.SaveLinkActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onSelectUploadLocation", KcSelectUploadFolderEvent.class),
        }));

        // EventConfirmReportFilter also reaches WorkSheetReportDetailFragment. Confirming a report
        // filter updates both when both are registered.
        putIndex(new SimpleSubscriberInfo(com.lorbedor.presentation.ui.worksheet.WorkSheetReportDetailActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEventConfirmReportFilter", EventConfirmReportFilter.class),
        }));

        // EventCreateWorksheetSuccess is also listed by WorksheetListFragment and by
        // WorkSheetModuleActivity, where it is named onCreateSuccess.
        putIndex(new SimpleSubscriberInfo(com.lorbedor.presentation.ui.worksheet.AddWorkSheetActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("eventCreateWorksheetSuccess", EventCreateWorksheetSuccess.class),
        }));

        // Has the same two event types and names as SubordinateTaskActivity.
        // EventSuborinateSocketReceived is POSTING here but MAIN in the two worksheet history list
        // classes.
        putIndex(new SimpleSubscriberInfo(com.lorbedor.presentation.ui.task.TaskGanttChartActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onModeChange", EventProjectGanttMode.class),
            new SubscriberMethodInfo("onEventSocketReceived", EventSuborinateSocketReceived.class),
        }));

        // Contact list updates come through SelectContactEvent, which several address book classes
        // also list under updateContactList.
        putIndex(new SimpleSubscriberInfo(com.lorbedor.presentation.ui.addressbook.view.IGroupMemberSelectView.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("updateContactList", SelectContactEvent.class),
        }));

        // All handlers except eventRecordVideo and eventSendAddress run in ThreadMode.MAIN. A MAIN
        // handler runs at once if the post is made on the main thread; otherwise EventBus queues
        // it to the main looper. For example, an EventMessageReceived posted from a worker thread
        // runs ChatListFragment's POSTING handler on that worker immediately, while this
        // activity's handler waits in the main-thread queue.
        putIndex(new SimpleSubscriberInfo(com.lorbedor.presentation.ui.chat.ChatActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("eventGroupNoticeChanged", EventGroupNoticeChanged.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("eventRemovedFromGroup", EventRemovedFromGroup.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("eventGroupRenamed", EventGroupRenamed.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("eventSynchronizeUnreadMessage", SynchronizeUnreadMessageEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("eventSocketConnectStatus", EventChatConnectionChanged.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("eventUpdateSynchronizeEnd", UpdateSynchronizeEndEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("eventRecordVideo", EventVideoRecordEnd.class),
            new SubscriberMethodInfo("eventSendAddress", EventSendChatAddress.class),
            new SubscriberMethodInfo("onEventChatMessageStatusChanged", EventMessageStatusChanged.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEventMessageWithdraw", EventMessageWithdraw.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEventNewMessageWithdraw", NewWithdrawUserMessageEntity.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEventGroupMessageWithdraw", EventGroupMessageWithdraw.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEventNewGroupMessageWithdraw", NewWithDrawGroupMessageEntity.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEventChatMessageUploadProgressUpdated", EventChatMessageUploadProgressUpdated.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEventMessageReceived", EventMessageReceived.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("eventSocketConnectedEvent", SocketConnectedEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("eventRefreshSynchronizeTime", SessionSynchronizeTimeEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEventGroupMessageReceived", EventGroupMessageReceived.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEventChatMemberAtSelected", EventChatMemberAtSelected.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onImageSelectResultEvent", ImageSelectResultEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onFileSelectResultEvent", FileSelectResultEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onSelectImageAndKnowledgeResult", SelectKnowledgeAndImageEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onSelectNodeSelectResultEvent", NodeSelectResultEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEventShareTaskSelected", EventShareTaskSelected.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("eventRefreshCardMsg", EventRefreshCard.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("eventTaskSelect", AssociatedControlsEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onSendPostResultEvent", SendPostResultEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onScheduleSelectEvent", ScheduleSelectEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onContactSelectResultEvent", ContactSelectResultEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onContactSingleSelectResultEvent", ContactSingleSelectResultEvent.class, ThreadMode.MAIN),
        }));

        // onFileDispatchEvent is sticky, so an EventFileDispatch stored with postSticky before
        // this activity registers is handed over during registration. The same event is sticky for
        // ShareTaskListActivity, INewSendPostView and NewSendPostActivity, and non-sticky for
        // IShareTaskListView.
        putIndex(new SimpleSubscriberInfo(com.lorbedor.presentation.ui.chat.ChatSelectActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onContactSelectResultEvent", ContactSelectResultEvent.class),
            new SubscriberMethodInfo("onGroupSelectResultEvent", GroupSelectResultEvent.class),
            new SubscriberMethodInfo("onFileDispatchEvent", EventFileDispatch.class, ThreadMode.POSTING, 0, true),
        }));

        // FloatButtonStateEvent comes from the app views package and also reaches
        // ScheduleDateListFragment. ScheduleChooseEvent is listed only here.
        putIndex(new SimpleSubscriberInfo(com.lorbedor.presentation.ui.schedule.ScheduleDateSelectListFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onFloatButtonState", FloatButtonStateEvent.class),
            new SubscriberMethodInfo("eventScheduleSelect", ScheduleChooseEvent.class),
        }));

        // Uses the same two handler names and event types as ChatSelectActivity, but without the
        // sticky file-dispatch entry.
        putIndex(new SimpleSubscriberInfo(com.lorbedor.presentation.ui.chat.view.IChatSelectView.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onContactSelectResultEvent", ContactSelectResultEvent.class),
            new SubscriberMethodInfo("onGroupSelectResultEvent", GroupSelectResultEvent.class),
        }));

        // EventUnReadCountUpdated is listed by many classes across home, address book,
        // cooperation, task and schedule screens, mostly under onEventUnReadCountUpdated. A single
        // unread-count post reaches all of them that are registered.
        putIndex(new SimpleSubscriberInfo(com.lorbedor.presentation.ui.apk.fragment.HRIconFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEventUnReadCountUpdated", EventUnReadCountUpdated.class),
        }));

        // A subscriber that lives as long as the application can stay registered for the whole
        // process, so this handler can receive every EventAppForeBackgroundChanged post made
        // during that time.
        putIndex(new SimpleSubscriberInfo(com.lorbedor.app.common.LorbedorApp.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEventAppForeBackgroundChanged", EventAppForeBackgroundChanged.class),
        }));

        // OCR, address, QR input and clipboard results are each also listed by
        // WorkSheetRecordDetailFragment. When both are registered, one post is handled once in
        // each class.
        putIndex(new SimpleSubscriberInfo(com.lorbedor.presentation.ui.task.TaskControlInputActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEventOcrResult", EventOcrResult.class),
            new SubscriberMethodInfo("onEventSendChatAddress", EventSendChatAddress.class),
            new SubscriberMethodInfo("onEventQrScanInputResult", EventQrScanInputResult.class),
            new SubscriberMethodInfo("onEventSelectClipBoardString", EventSelectClipBoardString.class),
        }));

        // onEventFileDispatch is sticky and EventTaskCreated is not. The activity therefore
        // receives a task creation only if it happens while the activity is registered, but it
        // receives a stored file dispatch on registration.
        putIndex(new SimpleSubscriberInfo(com.lorbedor.presentation.ui.task.ShareTaskListActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEventTaskCreated", EventTaskCreated.class),
            new SubscriberMethodInfo("onEventFileDispatch", EventFileDispatch.class, ThreadMode.POSTING, 0, true),
        }));

        // eventAddFiled is MAIN here, while WorksheetCapitalMoneyFiledFragment takes the same
        // AddWorksheetFiledEvent in POSTING mode as eventAddMoneyFiled. A background post reaches
        // the fragment immediately and this activity later, on the main thread.
        putIndex(new SimpleSubscriberInfo(com.lorbedor.presentation.ui.worksheet.EditSheetFieldActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("eventAddFiled", AddWorksheetFiledEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("eventRelateMoney", SelectRelateMoneyFiledEvent.class),
        }));

        // EventKf5NotifyUpdate is also listed by OldHomeActivity, IFeedbackView and both home view
        // entries, all under onEventKf5NotifyUpdate.
        putIndex(new SimpleSubscriberInfo(com.lorbedor.presentation.ui.other.FeedbackActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEventKf5NotifyUpdate", EventKf5NotifyUpdate.class),
        }));

        // selectColleagues is declared as two overloads, one for multi-select and one for
        // single-select results, and getDeclaredMethod finds each by its parameter class.
        putIndex(new SimpleSubscriberInfo(com.lorbedor.presentation.ui.schedule.presenter.impl.ScheduleMemberPresenter.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("selectColleagues", ContactSelectResultEvent.class),
            new SubscriberMethodInfo("selectColleagues", ContactSingleSelectResultEvent.class),
        }));

        // Alias and push-received events are POSTING. EventSetAliasChanged is also listed for
        // PushManagerImpl, so both see the same alias change.
        putIndex(new SimpleSubscriberInfo(com.lorbedor.presentation.ui.mine.OwnPushTestActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEventSetAliasChanged", EventSetAliasChanged.class),
            new SubscriberMethodInfo("onPushReceived", EventPushReceived.class),
        }));

        // EventDepartSelected is also handled as onDepartSelected in
        // WorkSheetRowBatchOperationValueActivity, AppRoleMembersListActivity and
        // WorkSheetRecordDetailFragment.
        putIndex(new SimpleSubscriberInfo(com.lorbedor.presentation.ui.worksheet.WorkSheetDepartmentListActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEventDepartSelected", EventDepartSelected.class),
        }));

        // QRCodeScanResultEvent also reaches Camera2RecordActivity as eventQRScanResult and
        // ImagePreviewActivity as onQrCodeScanResult. EventRowInput here goes to
        // onEventUpdateInputControl, the same name several worksheet and task classes use for it.
        putIndex(new SimpleSubscriberInfo(com.lorbedor.presentation.ui.addressbook.QRCodeScannerActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEventUpdateInputControl", EventRowInput.class),
            new SubscriberMethodInfo("eventImageSelectResult", SelectKnowledgeAndImageEvent.class),
            new SubscriberMethodInfo("eventQRScanResult", QRCodeScanResultEvent.class),
            new SubscriberMethodInfo("onImageSelectResult", ImageSelectResultEvent.class),
        }));

        // One of several comment views that handle EventWorkSheetCommentAdd under
        // onCommentAddSuccess.
        putIndex(new SimpleSubscriberInfo(com.lorbedor.presentation.ui.worksheet.fragment.WorkSheetCommentFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onCommentAddSuccess", EventWorkSheetCommentAdd.class),
        }));

        // EventTaskUnreadClick is shared with OldHomeActivity and NewCooperationFragment, so a
        // click post reaches each one that is registered.
        putIndex(new SimpleSubscriberInfo(com.lorbedor.presentation.ui.task.TaskActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onTaskCreated", EventTaskCreated.class),
            new SubscriberMethodInfo("onEventUnReadCountUpdated", EventUnReadCountUpdated.class),
            new SubscriberMethodInfo("onEventTaskUnreadClick", EventTaskUnreadClick.class),
        }));

        // Takes ProjectReplyResultEvent in POSTING mode, with the same handler name as
        // ProjectCommentsFragment.
        putIndex(new SimpleSubscriberInfo(com.lorbedor.presentation.ui.task.view.IProjectCommentsFragmentView.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onReplyProjectResult", ProjectReplyResultEvent.class),
        }));

        // Ten handlers, all POSTING. onMapSelect for EventSelectMap appears only in this class,
        // and IPostListView lists the same handlers except onEventRecordVideo and onMapSelect.
        putIndex(new SimpleSubscriberInfo(com.lorbedor.presentation.ui.post.PostListFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onUpdatePostEvent", UpdatePostEvent.class),
            new SubscriberMethodInfo("onReplyPostResult", PostReplyResultEvent.class),
            new SubscriberMethodInfo("onSendPostResult", SendPostResultEvent.class),
            new SubscriberMethodInfo("onPostDetailChange", PostDetailChangeEvent.class),
            new SubscriberMethodInfo("onSelectImageAndKnowledgeResult", SelectKnowledgeAndImageEvent.class),
            new SubscriberMethodInfo("onEventRecordVideo", EventVideoRecordEnd.class),
            new SubscriberMethodInfo("onSelectImageResult", ImageSelectResultEvent.class),
            new SubscriberMethodInfo("onSelectKnowledgeResult", NodeSelectResultEvent.class),
            new SubscriberMethodInfo("onSelectLocalFileResult", FileSelectResultEvent.class),
            new SubscriberMethodInfo("onMapSelect", EventSelectMap.class),
        }));

        // ChooseCompanyEvent also reaches IGroupCreateView. The two image events use different
        // names: onImageSelectResult and eventImageSelectResult.
        putIndex(new SimpleSubscriberInfo(com.lorbedor.presentation.ui.addressbook.GroupCreateActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onCompanyChoose", ChooseCompanyEvent.class),
            new SubscriberMethodInfo("onImageSelectResult", ImageSelectResultEvent.class),
            new SubscriberMethodInfo("eventImageSelectResult", SelectKnowledgeAndImageEvent.class),
        }));

        // EventPrivateDeploySettingScanResult is listed only here and is delivered synchronously
        // in the poster's thread.
        putIndex(new SimpleSubscriberInfo(com.lorbedor.presentation.ui.login.PrivateDeploySettingActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEventPrivateDeploySettingScanResult", EventPrivateDeploySettingScanResult.class),
        }));

        // onHandleFileDispatch is sticky here, as it is in NewSendPostActivity, so a stored file
        // dispatch arrives as soon as the subscriber registers.
        putIndex(new SimpleSubscriberInfo(com.lorbedor.presentation.ui.post.view.INewSendPostView.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onSelectTagResult", SelectTagResultEvent.class),
            new SubscriberMethodInfo("onSelectContactResult", ContactSelectResultEvent.class),
            new SubscriberMethodInfo("onSelectGroupResult", GroupSelectResultEvent.class),
            new SubscriberMethodInfo("onSelectImageAndKnowledgeResult", SelectKnowledgeAndImageEvent.class),
            new SubscriberMethodInfo("onSelectImagesResult", ImageSelectResultEvent.class),
            new SubscriberMethodInfo("onSelectFileResult", FileSelectResultEvent.class),
            new SubscriberMethodInfo("onSelectKnowledgeFileResult", NodeSelectResultEvent.class),
            new SubscriberMethodInfo("onSelectRangeResult", SelectRangeResultEvent.class),
            new SubscriberMethodInfo("onHandleFileDispatch", EventFileDispatch.class, ThreadMode.POSTING, 0, true),
        }));

        // ContactSelectResultEvent goes to onMemberSelected here and in
        // WorkSheetCustomFilterActivity and WorkSheetReportFilterActivity.
        // EventSelectFilterDepartment is listed only in this class.
        putIndex(new SimpleSubscriberInfo(com.lorbedor.presentation.ui.worksheet.view.AddWorkSheetFilterConditionContainerFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEventMultipleLevelRelevanceSelected", EventMultipleLevelRelevanceSelected.class),
            new SubscriberMethodInfo("onEventSelectRelevanceRow", EventSelectRelevanceRow.class),
            new SubscriberMethodInfo("onInviteWorkmateFinishEvent", InviteWorkmateFinishEvent.class),
            new SubscriberMethodInfo("onMemberSelected", ContactSelectResultEvent.class),
            new SubscriberMethodInfo("onEventSelectFilterDepartment", EventSelectFilterDepartment.class),
            new SubscriberMethodInfo("onEventSelectProvince", EventSelectedProvince.class),
            new SubscriberMethodInfo("onEventSelectCity", EventSelectedCity.class),
            new SubscriberMethodInfo("onEventSelectArea", EventSelectedArea.class),
        }));

        // Handles SelectContactEvent under updateContactList, like the other address book views.
        putIndex(new SimpleSubscriberInfo(com.lorbedor.presentation.ui.addressbook.GroupMemberSelectFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("updateContactList", SelectContactEvent.class),
        }));

        // EventAppWorksheetShowHide also reaches AppBottomGuideStyleMoreSettingFragment and
        // AppBottomGuideStyleFragment. Most app and worksheet events here are also listed for
        // AppDetailActivity under the same names.
        putIndex(new SimpleSubscriberInfo(com.lorbedor.presentation.ui.app.fragment.AppWorkSheetListFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEventAppWorksheetShowHide", EventAppWorksheetShowHide.class),
            new SubscriberMethodInfo("onEventEditAppDesc", EventEditAppDesc.class),
            new SubscriberMethodInfo("onEventEditAppDetailInfo", EventEditAppDetailInfo.class),
            new SubscriberMethodInfo("onEventRefreshAppDetailWorkSheet", EventRefreshAppDetailWorkSheet.class),
            new SubscriberMethodInfo("onEventAppDeleted", EventAppDeleted.class),
            new SubscriberMethodInfo("onEventSectionSort", EventSectionSort.class),
            new SubscriberMethodInfo("onEventRoleExitApp", EventRoleExitApp.class),
            new SubscriberMethodInfo("onEventChangeAppOwner", EventChangeAppOwner.class),
            new SubscriberMethodInfo("onEventDeleteWorksheet", EventDeleteWorksheet.class),
            new SubscriberMethodInfo("onEventEditWorksheetInfo", EventEditWorksheetInfo.class),
            new SubscriberMethodInfo("onEventCopyWorksheetSuccess", EventCopyWorksheetSuccess.class),
        }));

        // Two handlers run in MAIN mode, onEventChatConnectionChanged and changeApprovalCompany,
        // and onShareSuccess is sticky; the rest run on the posting thread. eventStartPolling and
        // eventStopPolling also appear in NewHomeActivity, so if both home activities are
        // registered, a single polling event reaches both.
        putIndex(new SimpleSubscriberInfo(com.lorbedor.presentation.ui.home.OldHomeActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("showUpdateDialog", ShowUpdateDialogEvent.class),
            new SubscriberMethodInfo("onDialogShow", ShowDownDialogEvent.class),
            new SubscriberMethodInfo("onEventUnReadCountUpdated", EventUnReadCountUpdated.class),
            new SubscriberMethodInfo("onEventTaskUnreadClick", EventTaskUnreadClick.class),
            new SubscriberMethodInfo("onEventChatListUpdated", EventChatListUpdated.class),
            new SubscriberMethodInfo("onContactSelectResultEvent", ContactSelectResultEvent.class),
            new SubscriberMethodInfo("onEventKf5NotifyUpdate", EventKf5NotifyUpdate.class),
            new SubscriberMethodInfo("onEventChatConnectionChanged", EventChatConnectionChanged.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onUserProfileUpdate", UserProfileUpdateEvent.class),
            new SubscriberMethodInfo("onReadyToUpload", KcFileSelectHomeEvent.class),
            new SubscriberMethodInfo("eventStartPolling", EventStartPolling.class),
            new SubscriberMethodInfo("eventStopPolling", EventStopPolling.class),
            new SubscriberMethodInfo("onShareSuccess", ShareSuccessEvent.class, ThreadMode.POSTING, 0, true),
            new SubscriberMethodInfo("onGoBackSharePage", GoBackSharePageEvent.class),
            new SubscriberMethodInfo("onCompanyCreate", CompanyCreateEvent.class),
            new SubscriberMethodInfo("changeApprovalCompany", EventChangeApprovalCompany.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onApprovalCountDown", EventApprovalCountDown.class),
        }));

        // Handles KcSelectUploadFolderEvent under onSelectUploadLocation, like KcSelectPicActivity
        // and SaveLinkActivity.
        putIndex(new SimpleSubscriberInfo(com.lorbedor.presentation.ui.knowledge.KcSelectLocalFileActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onSelectUploadLocation", KcSelectUploadFolderEvent.class),
        }));

        // EventSelectAreaDismiss is listed only here. The province, city and area handlers match
        // those in the other area-picking classes.
        putIndex(new SimpleSubscriberInfo(com.lorbedor.presentation.ui.task.SelectAreaDialogFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEventSelectAreaDismiss", EventSelectAreaDismiss.class),
            new SubscriberMethodInfo("onEventSelectProvince", EventSelectedProvince.class),
            new SubscriberMethodInfo("onEventSelectCity", EventSelectedCity.class),
            new SubscriberMethodInfo("onEventSelectArea", EventSelectedArea.class),
        }));

        // Receives both the install and cancel-install library events, which WebViewActivity also
        // lists.
        putIndex(new SimpleSubscriberInfo(com.lorbedor.presentation.ui.login.RouterActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEventInsitallAppLibrary", EventInsitallAppLibrary.class),
            new SubscriberMethodInfo("onEventCalcenInstallAppLibrary", EventCalcenInstallAppLibrary.class),
        }));

        // onShareSuccess is sticky, so a stored ShareSuccessEvent is delivered at registration.
        // The other eight handlers use POSTING.
        putIndex(new SimpleSubscriberInfo(com.lorbedor.presentation.ui.task.view.ITaskDetailView.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEventDescriptionSubmit", EventRichEditorResult.class),
            new SubscriberMethodInfo("onEventTaskMemberChanged", EventTaskMemberChanged.class),
            new SubscriberMethodInfo("onEventParentTaskSelected", EventParentTaskSelected.class),
            new SubscriberMethodInfo("onEventLinkProjectSelected", EventLinkProjectSelected.class),
            new SubscriberMethodInfo("onContactSelectResultEvent", ContactSelectResultEvent.class),
            new SubscriberMethodInfo("onEventTaskModified", EventTaskModified.class),
            new SubscriberMethodInfo("onTaskTagChanged", EventSetTaskTag.class),
            new SubscriberMethodInfo("onEventTaskDeleted", EventTaskDeleted.class),
            new SubscriberMethodInfo("onShareSuccess", ShareSuccessEvent.class, ThreadMode.POSTING, 0, true),
        }));

        // Handles EditGroupEvent under updateDetailInfoAfterEdit, the same name IGroupDetailView
        // uses.
        putIndex(new SimpleSubscriberInfo(com.lorbedor.presentation.ui.addressbook.GroupDetailActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("updateDetailInfoAfterEdit", EditGroupEvent.class),
        }));

        // EventEditImage also goes to ImageSelectorActivity and ImageSelectorFragment.
        // ImageSelectEvent and ImageSelectOriginEvent are listed only here.
        putIndex(new SimpleSubscriberInfo(com.lorbedor.presentation.ui.post.SelectFileV4Fragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEventTakePhoto", EventTakePhoto.class),
            new SubscriberMethodInfo("onEventOnlyGetCamera2PicList", EventOnlyGetCamera2PicList.class),
            new SubscriberMethodInfo("eventImageSelect", ImageSelectEvent.class),
            new SubscriberMethodInfo("onImageSelectOriginEvent", ImageSelectOriginEvent.class),
            new SubscriberMethodInfo("onImageSelectResultEvent", ImageSelectResultEvent.class),
            new SubscriberMethodInfo("onEventEditImage", EventEditImage.class),
        }));

        // LinkFileEvent is handled as linkFileEvent here and in TaskCommentFragment,
        // ProjectFileFragment and FilePreviewActivity, and as onLinkFileEvent in
        // NewTaskDetailCheckListActivity, AttachmentUploadActivity and NewSendPostActivity.
        putIndex(new SimpleSubscriberInfo(com.lorbedor.presentation.ui.task.TaskFileFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("linkFileEvent", LinkFileEvent.class),
            new SubscriberMethodInfo("onSendTaskReplyResult", TaskReplyResultEvent.class),
        }));

        // EventSectionSort also reaches AppWorkSheetListFragment. EventEditAppDescLocal is listed
        // only here.
        putIndex(new SimpleSubscriberInfo(com.lorbedor.presentation.ui.app.EditAppDetailActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEventEditAppDescLocal", EventEditAppDescLocal.class),
            new SubscriberMethodInfo("onEventSectionSort", EventSectionSort.class),
        }));

        // EventSelectColorOption is listed only by this fragment, and the handler runs in the
        // poster's thread.
        putIndex(new SimpleSubscriberInfo(com.lorbedor.presentation.ui.worksheet.fragment.filed.WorksheetOptionFildeFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEventSelectColorOption", EventSelectColorOption.class),
        }));

        // EventFinishProjectDetail and EventInterceptDragEvent appear only here.
        // EventProjectDeleted and EventCloseFilterDrawer are shared with other project screens.
        putIndex(new SimpleSubscriberInfo(com.lorbedor.presentation.ui.task.ProjectDetailActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onProjectDeleted", EventProjectDeleted.class),
            new SubscriberMethodInfo("onFilterEvent", EventCloseFilterDrawer.class),
            new SubscriberMethodInfo("onFinishEvent", EventFinishProjectDetail.class),
            new SubscriberMethodInfo("onInterceptEvent", EventInterceptDragEvent.class),
        }));

        // The middle handler's name ends in Resumed while its event class ends in Created. Only
        // the string has to match the declared method name, and only the class has to match its
        // parameter type; they need not agree with each other.
        putIndex(new SimpleSubscriberInfo(com.lorbedor.presentation.util.kf5.KF5ManagerImpl.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEventKf5NewMessage", EventKf5NewMessage.class),
            new SubscriberMethodInfo("onEventKf5FeedbackListActivityResumed", EventKf5FeedbackListActivityCreated.class),
            new SubscriberMethodInfo("onEventKF5ChatActivityCreated", EventKF5ChatActivityCreated.class),
        }));

        putIndex(new SimpleSubscriberInfo(com.lorbedor.presentation.ui.workflow.NewWorkFlowToDoActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEventEntityReadClear", EventEntityReadClear.class),
            new SubscriberMethodInfo("onEventRefreshWorkFlowTodoCount", EventRefreshWorkFlowTodoCount.class),
            new SubscriberMethodInfo("onEventFlowApprovalSubmit", EventFlowApprovalSubmit.class),
            new SubscriberMethodInfo("onEventFlowInputSubmit", EventFlowInputSubmit.class),
        }));

        // CompanySelectEvent goes to onCompanySelectedEvent here and in the create-project
        // activities, and under other names in several other classes.
        putIndex(new SimpleSubscriberInfo(com.lorbedor.presentation.ui.worksheet.CreateEmptyWorksheetActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onCompanySelectedEvent", CompanySelectEvent.class),
        }));

        // HandleQrCodeResultEvent and ImageAlbumSelectEvent appear only here. The send-result
        // events are shared with FilePreviewActivity, NodeListActivity and IMGEditActivity.
        putIndex(new SimpleSubscriberInfo(com.lorbedor.presentation.ui.preview.ImagePreviewActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onAlbumSelect", ImageAlbumSelectEvent.class),
            new SubscriberMethodInfo("onUploadFolderSelected", KcSelectUploadFolderEvent.class),
            new SubscriberMethodInfo("onSendPostSuccess", SendPostResultEvent.class),
            new SubscriberMethodInfo("onSendTaskReplySuccess", TaskReplyResultEvent.class),
            new SubscriberMethodInfo("onSendMsgSuccess", EventChatSelectResult.class),
            new SubscriberMethodInfo("onQrCodeScanResult", QRCodeScanResultEvent.class),
            new SubscriberMethodInfo("onQrCodeHandleResulet", HandleQrCodeResultEvent.class),
        }));

        // UpdateFinishUploadEvent is listed only here, in POSTING mode.
        putIndex(new SimpleSubscriberInfo(com.lorbedor.presentation.ui.knowledge.UploadedFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onUploadFinishEvent", UpdateFinishUploadEvent.class),
        }));

        // The method name begins with an upper-case O. getDeclaredMethod is case-sensitive, so the
        // string must match the declaration letter for letter.
        putIndex(new SimpleSubscriberInfo(com.lorbedor.presentation.ui.addressbook.view.IContactDetailView.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("OnAddFriendSuccessResult", AddFriendSuccessEvent.class),
        }));

        // Handles LinkFileEvent under the lower-case name linkFileEvent.
        putIndex(new SimpleSubscriberInfo(com.lorbedor.presentation.ui.task.ProjectFileFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("linkFileEvent", LinkFileEvent.class),
        }));

        // eventRowDelete is MAIN here, as in the other list views that use that name. Row
        // creation, template and view updates run on the posting thread.
        putIndex(new SimpleSubscriberInfo(com.lorbedor.presentation.ui.worksheet.fragment.WorkSheetStageViewRecordListFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onRowCreatedEvent", EventWorkSheetRecordCreated.class),
            new SubscriberMethodInfo("eventUpdateFileTemplate", EventUpdateFiledTemplateSuccess.class),
            new SubscriberMethodInfo("onEventUpdateWorksheetView", EventUpdateWorksheetView.class),
            new SubscriberMethodInfo("eventRowDelete", EventDeleteRow.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("eventUpdateRow", EventUpdateRow.class),
        }));

        // onEventChatConnectionChanged is POSTING here but MAIN in OldHomeActivity and
        // ChatListFragment. EventChatConnectionChanged also reaches ChatActivity as
        // eventSocketConnectStatus.
        putIndex(new SimpleSubscriberInfo(com.lorbedor.presentation.ui.home.fragment.NewMessageTabFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onContactSelectResultEvent", ContactSelectResultEvent.class),
            new SubscriberMethodInfo("onEventUnReadCountUpdated", EventUnReadCountUpdated.class),
            new SubscriberMethodInfo("onEventMakeMessageToListFragment", EventMakeMessageToListFragment.class),
            new SubscriberMethodInfo("onEventChatConnectionChanged", EventChatConnectionChanged.class),
        }));

        // EventChangeCardShowFiled also reaches EditWorkSheetCardStyleActivity and
        // WorkSheetTableCardSettingActivity. EventChangeViewType and EventWorkSheetDataSet are
        // listed only here.
        putIndex(new SimpleSubscriberInfo(com.lorbedor.presentation.ui.worksheet.AddWorkSheetViewActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEventChangeCardShowFiled", EventChangeCardShowFiled.class),
            new SubscriberMethodInfo("onEventWorkSheetDataSet", EventWorkSheetDataSet.class),
            new SubscriberMethodInfo("onEventChangeViewType", EventChangeViewType.class),
            new SubscriberMethodInfo("eventUpdateFileTemplate", EventUpdateFiledTemplateSuccess.class),
        }));

        // Handles ScheduleCreateEvent as onScheduleCreated. Many schedule and cooperation classes
        // list the same event under other names.
        putIndex(new SimpleSubscriberInfo(com.lorbedor.presentation.ui.schedule.ScheduleActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onScheduleCreated", ScheduleCreateEvent.class),
        }));

        // Uses the same upper-case handler name as IContactDetailView.
        putIndex(new SimpleSubscriberInfo(com.lorbedor.presentation.ui.addressbook.ContactDetailActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("OnAddFriendSuccessResult", AddFriendSuccessEvent.class),
        }));

        // EventClearUnRead, EventClearAllUnRead, EventNotificationClear and EventSendClearUnRead
        // are also handled by ChatListFragment under the same method names, so one clear-unread
        // post reaches both while they are registered.
        putIndex(new SimpleSubscriberInfo(com.lorbedor.presentation.util.notification.NotificationManagerImpl.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEventClearUnRead", EventClearUnRead.class),
            new SubscriberMethodInfo("onEventNotificationClear", EventNotificationClear.class),
            new SubscriberMethodInfo("onEventClearAllUnRead", EventClearAllUnRead.class),
            new SubscriberMethodInfo("onEventSendClearUnRead", EventSendClearUnRead.class),
        }));

        // Handles SelectContactEvent under updateContactList, in POSTING mode.
        putIndex(new SimpleSubscriberInfo(com.lorbedor.presentation.ui.addressbook.view.IDepartmentContactView.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("updateContactList", SelectContactEvent.class),
        }));

        // EventSelectCardShowControls, EventSelectWorkSheetAbstract and
        // EventSelectCardCheckBoxControl are listed only here.
        putIndex(new SimpleSubscriberInfo(com.lorbedor.presentation.ui.worksheet.viewsetting.EditWorkSheetCardStyleActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEventChangeCardShowFiled", EventChangeCardShowFiled.class),
            new SubscriberMethodInfo("onEventSelectCardShowControls", EventSelectCardShowControls.class),
            new SubscriberMethodInfo("onEventSelectWorkSheetAbstract", EventSelectWorkSheetAbstract.class),
            new SubscriberMethodInfo("onEventSelectCardCheckBoxControl", EventSelectCardCheckBoxControl.class),
        }));

        // Shares eventCountSelected with CountrySelectActivity and
        // EditWorkSheetPhoneControlActivity.
        putIndex(new SimpleSubscriberInfo(com.lorbedor.presentation.ui.login.fragment.CountrySelectDialogFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("eventCountSelected", SelectCountryEvent.class),
        }));

        // EventCreateShareFolder is listed only by this activity.
        putIndex(new SimpleSubscriberInfo(com.lorbedor.presentation.ui.apk.AppEntityFilesListActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onCreateFolder", EventCreateShareFolder.class),
        }));

        // Has the same three event types as WorkSheetNoticeMembersActivity, with identical handler
        // names.
        putIndex(new SimpleSubscriberInfo(com.lorbedor.presentation.ui.worksheet.role.WorkSheetAdminsActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onContactSelectResultEvent", ContactSelectResultEvent.class),
            new SubscriberMethodInfo("eventTransfer", EventUpdateRowOwner.class),
            new SubscriberMethodInfo("changeAllRowOwner", EventChangeRowAllOwner.class),
        }));

        // Shares LinkFileEvent, KcSelectUploadFolderEvent and the three send-result events with
        // other preview and list screens, all in POSTING mode.
        putIndex(new SimpleSubscriberInfo(com.lorbedor.presentation.ui.preview.FilePreviewActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("linkFileEvent", LinkFileEvent.class),
            new SubscriberMethodInfo("onUploadFolderSelected", KcSelectUploadFolderEvent.class),
            new SubscriberMethodInfo("onSendPostSuccess", SendPostResultEvent.class),
            new SubscriberMethodInfo("onSendTaskReplySuccess", TaskReplyResultEvent.class),
            new SubscriberMethodInfo("onSendMsgSuccess", EventChatSelectResult.class),
        }));

        // Shares FloatButtonStateEvent with ScheduleDateSelectListFragment under
        // onFloatButtonState.
        putIndex(new SimpleSubscriberInfo(com.lorbedor.presentation.ui.schedule.ScheduleDateListFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onFloatButtonState", FloatButtonStateEvent.class),
        }));

        // EventSelectWorkSheetInputType is listed only here.
        putIndex(new SimpleSubscriberInfo(com.lorbedor.presentation.ui.worksheet.fragment.filed.WorksheetAttachmentFiledFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEventSelectWorkSheetInputType", EventSelectWorkSheetInputType.class),
        }));

        // Named onSendTaskReplyResult, but it takes EventWorkSheetCommentAdd, the same arrangement
        // as in WorkSheetRecordFileFragment.
        putIndex(new SimpleSubscriberInfo(com.lorbedor.presentation.ui.worksheet.fragment.WorkSheetFileFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onSendTaskReplyResult", EventWorkSheetCommentAdd.class),
        }));

        // Fourteen handlers; only onHandleFileDispatch is sticky. EventSelectRangeCancel and
        // EventSelectPostAddress are listed only here.
        putIndex(new SimpleSubscriberInfo(com.lorbedor.presentation.ui.post.NewSendPostActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onSelectImagesResult", ImageSelectResultEvent.class),
            new SubscriberMethodInfo("onSelectFileResult", FileSelectResultEvent.class),
            new SubscriberMethodInfo("onLinkFileEvent", LinkFileEvent.class),
            new SubscriberMethodInfo("onSelectKnowledgeFileResult", NodeSelectResultEvent.class),
            new SubscriberMethodInfo("onSelectRangeResult", SelectRangeResultEvent.class),
            new SubscriberMethodInfo("onSelectRangeCancel", EventSelectRangeCancel.class),
            new SubscriberMethodInfo("onHandleFileDispatch", EventFileDispatch.class, ThreadMode.POSTING, 0, true),
            new SubscriberMethodInfo("onSelectTagResult", SelectTagResultEvent.class),
            new SubscriberMethodInfo("onSelectContactResult", ContactSelectResultEvent.class),
            new SubscriberMethodInfo("onSelectGroupResult", GroupSelectResultEvent.class),
            new SubscriberMethodInfo("onSelectImageAndKnowledgeResult", SelectKnowledgeAndImageEvent.class),
            new SubscriberMethodInfo("onEventRecordVideo", EventVideoRecordEnd.class),
            new SubscriberMethodInfo("onEventOnlyGetCamera2PicList", EventOnlyGetCamera2PicList.class),
            new SubscriberMethodInfo("onEventSelectPostAddress", EventSelectPostAddress.class),
        }));

        // The event type is Location from the map package. Any posted Location object reaches
        // updataLocation, and under EventBus's default event inheritance, so does an instance of a
        // subclass.
        putIndex(new SimpleSubscriberInfo(com.lorbedor.presentation.ui.addressbook.view.ISendAddressView.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("updataLocation", Location.class),
        }));

        // EventNewSelectCoverMode here is a different class from the EventSelectCoverMode that
        // SelectCardCoverActivity handles, so the two cover pickers do not receive each other's
        // events.
        putIndex(new SimpleSubscriberInfo(com.lorbedor.presentation.ui.worksheet.viewsetting.NewTableSelectCardCoverActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEventSelectCoverControl", EventSelectCoverControl.class),
            new SubscriberMethodInfo("onEventSelectCoverPosition", EventSelectCoverPosition.class),
            new SubscriberMethodInfo("onEventNewSelectCoverMode", EventNewSelectCoverMode.class),
        }));

        // EventProjectNotPermission is listed only here. It differs from
        // EventProjectDetailNoPermission, which TaskStructureActivity handles.
        putIndex(new SimpleSubscriberInfo(com.lorbedor.presentation.ui.task.ProjectTaskListActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onOutSideCreateTaskSuccess", EventTaskCreated.class),
            new SubscriberMethodInfo("onTaskDeleteEvent", EventTaskDeleted.class),
            new SubscriberMethodInfo("onTaskExitEvent", EventTaskExited.class),
            new SubscriberMethodInfo("onFilterEvent", EventCloseFilterDrawer.class),
            new SubscriberMethodInfo("onProjectDeleted", EventProjectDeleted.class),
            new SubscriberMethodInfo("onTaskModifyEvent", EventTaskModified.class),
            new SubscriberMethodInfo("onProjectNoPermission", EventProjectNotPermission.class),
        }));

        // UpdateFinishDownloadEvent is listed only here.
        putIndex(new SimpleSubscriberInfo(com.lorbedor.presentation.ui.knowledge.DownloadedFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onDownloadFinishEvent", UpdateFinishDownloadEvent.class),
        }));

        // CreateGroupResultEvent goes to onGroupCreateResult here, in CompanyGroupFragment and in
        // the group list views, and to onGroupCreated in AllPostActivity.
        putIndex(new SimpleSubscriberInfo(com.lorbedor.presentation.ui.addressbook.MyGroupFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("updateGroupList", SelectGroupEvent.class),
            new SubscriberMethodInfo("onGroupCreateResult", CreateGroupResultEvent.class),
            new SubscriberMethodInfo("onGroupRenamed", EditGroupEvent.class),
        }));

        // Shares many handler names with WorkSheetRecordHistroyListFragment, including MAIN mode
        // for eventRowDelete and eventWorksheetSubscribe. If this activity and that fragment are
        // both registered, each EventDeleteRow is queued to the main thread once per subscriber.
        putIndex(new SimpleSubscriberInfo(com.lorbedor.presentation.ui.worksheet.WorkSheetRecordHistoryListActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEventChangeReportListIndex", EventChangeReportListIndex.class),
            new SubscriberMethodInfo("eventExitWorksheet", EventExitWorksheet.class),
            new SubscriberMethodInfo("eventChatSendResult", EventChatSelectResult.class),
            new SubscriberMethodInfo("eventSortConfirm", RecordConfirmEvent.class),
            new SubscriberMethodInfo("eventUpdateFileTemplate", EventUpdateFiledTemplateSuccess.class),
            new SubscriberMethodInfo("eventBatchDeleteRows", BatchDeleteRowSuccessEvent.class),
            new SubscriberMethodInfo("eventChangeCharger", EventChangerCharge.class),
            new SubscriberMethodInfo("eventShareRangeStatusChange", EventChangeShareRangeStatus.class),
            new SubscriberMethodInfo("onRowCreatedEvent", EventWorkSheetRecordCreated.class),
            new SubscriberMethodInfo("changeAllRowOwner", EventChangeRowAllOwner.class),
            new SubscriberMethodInfo("eventRowDelete", EventDeleteRow.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEventRestoreRow", EventRestoreRowSuccess.class),
            new SubscriberMethodInfo("eventRestoreRow", EventRestoreRow.class),
            new SubscriberMethodInfo("eventUpdateRow", EventUpdateRow.class),
            new SubscriberMethodInfo("eventWorksheetSubscribe", EventSuborinateSocketReceived.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("eventUpdateWorksheetName", EventWorksheetNameUpdate.class),
            new SubscriberMethodInfo("eventUpdateRowName", EventUpdateRowName.class),
        }));

        // EventSelectV4Cancel also reaches EditAppDescriptionActivity. The image result is handled
        // as onImageSelectResultEvent.
        putIndex(new SimpleSubscriberInfo(com.lorbedor.presentation.ui.other.RichTextEditorActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEventSelectV4Cancel", EventSelectV4Cancel.class),
            new SubscriberMethodInfo("onSelectImageAndKnowledgeResult", SelectKnowledgeAndImageEvent.class),
            new SubscriberMethodInfo("onImageSelectResultEvent", ImageSelectResultEvent.class),
        }));

        // EventQrScanAddRelevanceResult is also listed by SelectRelevanceRowActivity and
        // WorkSheetRecordDetailFragment. EventSearchRlevanceDelete is listed only here.
        putIndex(new SimpleSubscriberInfo(com.lorbedor.presentation.ui.worksheet.fragment.WorkSheetRelevanceRowListFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEventQrScanAddRelevanceResult", EventQrScanAddRelevanceResult.class),
            new SubscriberMethodInfo("onRowCreatedEvent", EventWorkSheetRecordCreated.class),
            new SubscriberMethodInfo("onEventSelectRelevanceRow", EventSelectRelevanceRow.class),
            new SubscriberMethodInfo("onEventRelevanceRowChanged", EventRelevanceRowChanged.class),
            new SubscriberMethodInfo("onEventSearchRlevanceDelete", EventSearchRlevanceDelete.class),
        }));

        // Matches the PostListFragment entry except for onEventRecordVideo and onMapSelect.
        putIndex(new SimpleSubscriberInfo(com.lorbedor.presentation.ui.post.view.IPostListView.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onUpdatePostEvent", UpdatePostEvent.class),
            new SubscriberMethodInfo("onReplyPostResult", PostReplyResultEvent.class),
            new SubscriberMethodInfo("onSendPostResult", SendPostResultEvent.class),
            new SubscriberMethodInfo("onPostDetailChange", PostDetailChangeEvent.class),
            new SubscriberMethodInfo("onSelectImageAndKnowledgeResult", SelectKnowledgeAndImageEvent.class),
            new SubscriberMethodInfo("onSelectImageResult", ImageSelectResultEvent.class),
            new SubscriberMethodInfo("onSelectKnowledgeResult", NodeSelectResultEvent.class),
            new SubscriberMethodInfo("onSelectLocalFileResult", FileSelectResultEvent.class),
        }));

        // CompanyCreateEvent also reaches OldHomeActivity, NewHomeActivity and
        // CompanyNetworkActivity, and under other names AddressBookFragment, IAddressBookView and
        // MyHomeAppsFragment.
        putIndex(new SimpleSubscriberInfo(com.lorbedor.presentation.ui.hr.HRSuiteGuideActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onCompanyCreate", CompanyCreateEvent.class),
        }));

        // Shares EventAppWorksheetShowHide with AppWorkSheetListFragment and
        // AppBottomGuideStyleFragment.
        putIndex(new SimpleSubscriberInfo(com.lorbedor.presentation.ui.app.fragment.AppBottomGuideStyleMoreSettingFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEventAppWorksheetShowHide", EventAppWorksheetShowHide.class),
        }));

        // Has the same seven overloads as ScheduleDateListPresenter, listed in a different order.
        // Order within the array does not change which method handles which type.
        putIndex(new SimpleSubscriberInfo(com.lorbedor.presentation.ui.schedule.presenter.impl.ScheduleCalendarPresenter.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("updateScheduleCategories", ScheduleSelectCategoryEvent.class),
            new SubscriberMethodInfo("subscribeScheduleChange", ScheduleCreateEvent.class),
            new SubscriberMethodInfo("subscribeScheduleChange", ScheduleEditEvent.class),
            new SubscriberMethodInfo("subscribeScheduleChange", ScheduleExitEvent.class),
            new SubscriberMethodInfo("subscribeScheduleChange", EventTaskExited.class),
            new SubscriberMethodInfo("subscribeScheduleChange", EventTaskDeleted.class),
            new SubscriberMethodInfo("subscribeScheduleChange", ScheduleAcceptEvent.class),
            new SubscriberMethodInfo("subscribeScheduleChange", ScheduleRefuseEvent.class),
            new SubscriberMethodInfo("receiveScheduleCategoryChange", ScheduleCategoryChangeEvent.class),
        }));

        // RecordSortSelectStateEvent also reaches WorkSheetFilterSortFragment, as
        // onRecordSortSelectStateEvent.
        putIndex(new SimpleSubscriberInfo(com.lorbedor.presentation.ui.worksheet.fragment.filter.WorksheetRecordSortFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("eventFiledSelectStateChange", RecordSortSelectStateEvent.class),
        }));

        // InviteWorkmateFinishEvent goes to onAddressBookSelectFinishEvent here, and to onFinish
        // or onInviteWorkmateFinishEvent in other classes.
        putIndex(new SimpleSubscriberInfo(com.lorbedor.presentation.ui.mine.CreateCompanySuccessActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onContactSelectResultEvent", ContactSelectResultEvent.class),
            new SubscriberMethodInfo("onAddressBookSelectFinishEvent", InviteWorkmateFinishEvent.class),
        }));

        // The event type is TaskFilter from the domain view-data package. Posting a TaskFilter
        // object reaches onEventProjectFilter, and under default event inheritance so does an
        // instance of a subclass.
        putIndex(new SimpleSubscriberInfo(com.lorbedor.presentation.ui.task.presenter.ProjectTasksStageViewPresenter.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEventProjectFilter", TaskFilter.class),
        }));

        // Handles ContactSelectResultEvent as onSelectContact2InviteResult, like ICompanyView.
        putIndex(new SimpleSubscriberInfo(com.lorbedor.presentation.ui.addressbook.CompanyFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onSelectContact2InviteResult", ContactSelectResultEvent.class),
        }));

        // EventTodoDetail is listed only here.
        putIndex(new SimpleSubscriberInfo(com.lorbedor.presentation.ui.workflow.WorkflowTodoActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("eventTodoDetail", EventTodoDetail.class),
        }));

        // onEventUnReadCountUpdated is declared twice, once taking CompanyCreateEvent and once
        // taking EventUnReadCountUpdated. These are separate overloads, and each is looked up by
        // its own parameter type.
        putIndex(new SimpleSubscriberInfo(com.lorbedor.presentation.ui.addressbook.AddressBookFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEventUnReadCountUpdated", CompanyCreateEvent.class),
            new SubscriberMethodInfo("onEventUnReadCountUpdated", EventUnReadCountUpdated.class),
            new SubscriberMethodInfo("updateContactList", SelectContactEvent.class),
            new SubscriberMethodInfo("updateGroupList", SelectGroupEvent.class),
        }));

        // Handles SelectContactEvent under updateContactList.
        putIndex(new SimpleSubscriberInfo(com.lorbedor.presentation.ui.addressbook.view.ICompanyColleagueView.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("updateContactList", SelectContactEvent.class),
        }));

        // EventCancelCreateExitSelectRow is listed only here. Row creation and QR relevance
        // results are shared with the relevance list fragment.
        putIndex(new SimpleSubscriberInfo(com.lorbedor.presentation.ui.worksheet.SelectRelevanceRowActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEventCancelCreateExitSelectRow", EventCancelCreateExitSelectRow.class),
            new SubscriberMethodInfo("onEventQrScanAddRelevanceResult", EventQrScanAddRelevanceResult.class),
            new SubscriberMethodInfo("onRowCreatedEvent", EventWorkSheetRecordCreated.class),
        }));

        // onShareSuccess is sticky, and the other five handlers use POSTING.
        putIndex(new SimpleSubscriberInfo(com.lorbedor.presentation.ui.home.view.IHomeView.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEventUnReadCountUpdated", EventUnReadCountUpdated.class),
            new SubscriberMethodInfo("onEventChatListUpdated", EventChatListUpdated.class),
            new SubscriberMethodInfo("onContactSelectResultEvent", ContactSelectResultEvent.class),
            new SubscriberMethodInfo("onEventKf5NotifyUpdate", EventKf5NotifyUpdate.class),
            new SubscriberMethodInfo("onShareSuccess", ShareSuccessEvent.class, ThreadMode.POSTING, 0, true),
            new SubscriberMethodInfo("onGoBackSharePage", GoBackSharePageEvent.class),
        }));

        // Lists the same six handlers as IHomeView, including the sticky onShareSuccess. Each key
        // still needs its own full entry.
        putIndex(new SimpleSubscriberInfo(com.lorbedor.presentation.ui.home.view.IHomeView2.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEventUnReadCountUpdated", EventUnReadCountUpdated.class),
            new SubscriberMethodInfo("onEventChatListUpdated", EventChatListUpdated.class),
            new SubscriberMethodInfo("onContactSelectResultEvent", ContactSelectResultEvent.class),
            new SubscriberMethodInfo("onEventKf5NotifyUpdate", EventKf5NotifyUpdate.class),
            new SubscriberMethodInfo("onShareSuccess", ShareSuccessEvent.class, ThreadMode.POSTING, 0, true),
            new SubscriberMethodInfo("onGoBackSharePage", GoBackSharePageEvent.class),
        }));

        // EventSearchLocationClick is listed only here. Location also goes to ISendAddressView
        // under updataLocation.
        putIndex(new SimpleSubscriberInfo(com.lorbedor.presentation.ui.addressbook.SendAddressActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("updataLocation", Location.class),
            new SubscriberMethodInfo("onSearchClick", EventSearchLocationClick.class),
        }));

        // Shares the take-photo and camera picture-list events with SelectFileV4Fragment and other
        // file pickers.
        putIndex(new SimpleSubscriberInfo(com.lorbedor.presentation.ui.post.MultipleFileSelectFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEventTakePhoto", EventTakePhoto.class),
            new SubscriberMethodInfo("onEventOnlyGetCamera2PicList", EventOnlyGetCamera2PicList.class),
        }));

        // KnowledgeAdminSelectResultEvent is listed only here. Multi-select and single-select
        // contact results go to onContactSelected and onMoreInviteEvent.
        putIndex(new SimpleSubscriberInfo(com.lorbedor.presentation.ui.knowledge.FolderMemberActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onTransferOwnerSelected", KnowledgeAdminSelectResultEvent.class),
            new SubscriberMethodInfo("onContactSelected", ContactSelectResultEvent.class),
            new SubscriberMethodInfo("onMoreInviteEvent", ContactSingleSelectResultEvent.class),
        }));

        // EventCreateProjectSuccess also reaches ProjectOfCompanyFragment and
        // SelectAddApkFolderTemplatesActivity as onCreateNewProjectInCompany, and
        // AppEntityProjectListActivity as eventProjectCreated.
        putIndex(new SimpleSubscriberInfo(com.lorbedor.presentation.ui.task.NewAddProjectActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onCreateNewProjectInCompany", EventCreateProjectSuccess.class),
        }));

        // Takes SelectCountryEvent as changeCountryCode rather than eventCountSelected.
        putIndex(new SimpleSubscriberInfo(com.lorbedor.presentation.ui.login.RegisterAccountFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("changeCountryCode", SelectCountryEvent.class),
        }));

        // Handles EventRichEditorResult under onEventRichEditorResult.
        putIndex(new SimpleSubscriberInfo(com.lorbedor.presentation.ui.worksheet.fragment.filed.WorksheetRemarkFiledFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEventRichEditorResult", EventRichEditorResult.class),
        }));

        // EventSelectOcrRelevanceRow also reaches WorkSheetRecordDetailFragment under the same
        // name.
        putIndex(new SimpleSubscriberInfo(com.lorbedor.presentation.ui.worksheet.OCRScanResultListActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEventSelectOcrRelevanceRow", EventSelectOcrRelevanceRow.class),
        }));

        // EventAPK also reaches NewCooperationFragment as eventAPKFromService.
        putIndex(new SimpleSubscriberInfo(com.lorbedor.presentation.ui.apk.ApkAppListActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("eventApkChange", EventAPK.class),
        }));

        // associatedControlsEvent is POSTING here, while NewTaskDetailCheckListActivity uses MAIN
        // for the same name and type. The KcSelect and KcNode events are shared with
        // SelectFolderActivity only in part.
        putIndex(new SimpleSubscriberInfo(com.lorbedor.presentation.ui.knowledge.SelectFileActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onSelectCompany", KcSelectCompanyEvent.class),
            new SubscriberMethodInfo("gotoNextLevel", KcSelectNextLevelFileEvent.class),
            new SubscriberMethodInfo("myFile", KcSelectNextLevelFolderEvent.class),
            new SubscriberMethodInfo("onNodeSelected", KcNodeSelectedEvent.class),
            new SubscriberMethodInfo("onNodeCanceled", KcNodeCanceledEvent.class),
            new SubscriberMethodInfo("associatedControlsEvent", AssociatedControlsEvent.class),
        }));

        // Handles EventUpdateFiledTemplateSuccess under onEventUpdateFiledTemplateSuccess rather
        // than eventUpdateFileTemplate.
        putIndex(new SimpleSubscriberInfo(com.lorbedor.presentation.ui.worksheet.WorkSheetViewsListActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEventDeleteWorksheet", EventDeleteWorksheet.class),
            new SubscriberMethodInfo("onEventAddWorksheetViewSuccess", EventAddWorksheetViewSuccess.class),
            new SubscriberMethodInfo("onEventUpdateWorksheetView", EventUpdateWorksheetView.class),
            new SubscriberMethodInfo("onEventUpdateFiledTemplateSuccess", EventUpdateFiledTemplateSuccess.class),
        }));

        // Has the same three filter events and names as PostFilterFragment.
        putIndex(new SimpleSubscriberInfo(com.lorbedor.presentation.ui.post.view.IPostFilterView.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("updateFilterTime", FilterTimeChangeEvent.class),
            new SubscriberMethodInfo("updatePostType", PostTypeChangeEvent.class),
            new SubscriberMethodInfo("updateFilterChange", FilterChangeEvent.class),
        }));

        // Handles ContactSelectResultEvent as onSelectContact2InviteResult, like CompanyFragment.
        putIndex(new SimpleSubscriberInfo(com.lorbedor.presentation.ui.addressbook.view.ICompanyView.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onSelectContact2InviteResult", ContactSelectResultEvent.class),
        }));

        // onTopChanged and onDeleteTopProject both take EventRefreshProjectList, so one post
        // invokes both methods on the same instance. EventBus rejects a duplicate only when both
        // method name and event type match, so both entries are kept.
        putIndex(new SimpleSubscriberInfo(com.lorbedor.presentation.ui.task.ProjectMainFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onTopChanged", EventRefreshProjectList.class),
            new SubscriberMethodInfo("onDeleteTopProject", EventRefreshProjectList.class),
            new SubscriberMethodInfo("onProjectEditEvent", EventProjectEdit.class),
        }));

        // eventOpenApk is MAIN and the other handlers use POSTING. CardClearCountEvent is listed
        // only here, and OnBoardStatusUpdateEvent is shared with NewCooperationFragmentV5.
        putIndex(new SimpleSubscriberInfo(com.lorbedor.presentation.ui.cooperation.NewCooperationFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEventUnReadCountUpdated", EventUnReadCountUpdated.class),
            new SubscriberMethodInfo("eventOpenApk", EventOpenApk.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("eventFindApkInLocal", EventApkInboxJump.class),
            new SubscriberMethodInfo("eventDeleteApk", EventDeleteApk.class),
            new SubscriberMethodInfo("eventAPKFromService", EventAPK.class),
            new SubscriberMethodInfo("onEventTaskUnreadClick", EventTaskUnreadClick.class),
            new SubscriberMethodInfo("onClearCardEvent", CardClearCountEvent.class),
            new SubscriberMethodInfo("onOnboardUpdate", OnBoardStatusUpdateEvent.class),
        }));

        // EventWorkSheetFilterItem also reaches WorkSheetReportFilterActivity under
        // onFilterItemDismiss.
        putIndex(new SimpleSubscriberInfo(com.lorbedor.presentation.ui.worksheet.WorkSheetCustomFilterActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEventSelectRelevanceRow", EventSelectRelevanceRow.class),
            new SubscriberMethodInfo("onEventMultipleLevelRelevanceSelected", EventMultipleLevelRelevanceSelected.class),
            new SubscriberMethodInfo("onMemberSelected", ContactSelectResultEvent.class),
            new SubscriberMethodInfo("onFilterItemDismiss", EventWorkSheetFilterItem.class),
        }));

        // Shares CreateFolderMemberUpdateEvent with CreateShareFolderActivity.
        putIndex(new SimpleSubscriberInfo(com.lorbedor.presentation.ui.knowledge.view.ICreateShareFolderView.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onCreateFolderMemberUpdateEvent", CreateFolderMemberUpdateEvent.class),
        }));

        // EventScheduleText and ChangeCheckBtnStatusEvent are listed only here.
        putIndex(new SimpleSubscriberInfo(com.lorbedor.presentation.ui.schedule.ScheduleSelectActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEventChangeText", EventScheduleText.class),
            new SubscriberMethodInfo("eventCheckStatusChange", ChangeCheckBtnStatusEvent.class),
        }));

        // Shares the workflow submit and count-refresh events with NewWorkFlowToDoActivity.
        putIndex(new SimpleSubscriberInfo(com.lorbedor.presentation.ui.workflow.NewWorkFlowToDoListFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEventFlowApprovalSubmit", EventFlowApprovalSubmit.class),
            new SubscriberMethodInfo("onEventFlowInputSubmit", EventFlowInputSubmit.class),
            new SubscriberMethodInfo("onEventRefreshWorkFlowTodoCount", EventRefreshWorkFlowTodoCount.class),
        }));

        // Filter, sort, row-creation and view-update handlers all run in POSTING mode here. No
        // delete handler is listed.
        putIndex(new SimpleSubscriberInfo(com.lorbedor.presentation.ui.worksheet.WorkSheetStageViewRecordFullScreenActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEventConfirmWorkSheetFilter", EventConfirmWorkSheetFilter.class),
            new SubscriberMethodInfo("onEventWorksheetSortSelected", EventWorksheetSortSelected.class),
            new SubscriberMethodInfo("onEventCreateFilter", EventCreateFilter.class),
            new SubscriberMethodInfo("onEventSaveCustomFilter", EventSaveCustomFilter.class),
            new SubscriberMethodInfo("onRowCreatedEvent", EventWorkSheetRecordCreated.class),
            new SubscriberMethodInfo("onEventUpdateWorksheetView", EventUpdateWorksheetView.class),
        }));

        // EventSelectTextScanType is listed only here.
        putIndex(new SimpleSubscriberInfo(com.lorbedor.presentation.ui.worksheet.fragment.filed.TextFiledDetailFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEventSelectTextScanType", EventSelectTextScanType.class),
        }));

        // Has the same three handlers as WorkSheetAdminsActivity, with eventTransfer taking
        // EventUpdateRowOwner.
        putIndex(new SimpleSubscriberInfo(com.lorbedor.presentation.ui.worksheet.role.WorkSheetNoticeMembersActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onContactSelectResultEvent", ContactSelectResultEvent.class),
            new SubscriberMethodInfo("changeAllRowOwner", EventChangeRowAllOwner.class),
            new SubscriberMethodInfo("eventTransfer", EventUpdateRowOwner.class),
        }));

        // Shares EventChangeCardShowFiled with AddWorkSheetViewActivity and
        // EditWorkSheetCardStyleActivity.
        putIndex(new SimpleSubscriberInfo(com.lorbedor.presentation.ui.worksheet.viewsetting.WorkSheetTableCardSettingActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEventChangeCardShowFiled", EventChangeCardShowFiled.class),
        }));

        // EventVideoRecordEnd goes to onEventRecordEnd here. Other classes use onEventRecordVideo,
        // eventRecordVideo or onEventVideoRecordEnd for the same type.
        putIndex(new SimpleSubscriberInfo(com.lorbedor.presentation.ui.image.ImageSelectorActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEventTakePhoto", EventTakePhoto.class),
            new SubscriberMethodInfo("onEventEditImage", EventEditImage.class),
            new SubscriberMethodInfo("onEventRecordEnd", EventVideoRecordEnd.class),
        }));

        // onEventAliasSuccess runs in MAIN mode, as in NewMessageNotificationSettingActivity.
        // SystemSettingActivity takes the same event in POSTING mode.
        putIndex(new SimpleSubscriberInfo(com.lorbedor.presentation.ui.mine.PushSettingsActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEventAliasSuccess", EventPushRegisterSuccess.class, ThreadMode.MAIN),
        }));

        // The method name must match the declared spelling, suscribeLoginSuccessEvent, exactly.
        // LoginAuthEvent is listed only by this presenter.
        putIndex(new SimpleSubscriberInfo(com.lorbedor.sso.presenter.SSOAccountPresenter.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("suscribeLoginSuccessEvent", LoginAuthEvent.class),
        }));

        // EventAutoNumberDigitSelected is listed only here.
        putIndex(new SimpleSubscriberInfo(com.lorbedor.presentation.ui.worksheet.fragment.filed.WorksheetAutoNumberFieldFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onDigitSelected", EventAutoNumberDigitSelected.class),
        }));

        // Handles EventChatSelectResult as eventChatSendResult, like
        // WorkSheetRecordHistoryListActivity.
        putIndex(new SimpleSubscriberInfo(com.lorbedor.presentation.ui.worksheet.share.WorksheetRecordShareActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("eventChatSendResult", EventChatSelectResult.class),
        }));

        // Twelve handlers, all POSTING. The schedule create, edit and exit events here also reach
        // the schedule presenters and list views, so a schedule change refreshes this fragment
        // alongside them.
        putIndex(new SimpleSubscriberInfo(com.lorbedor.presentation.ui.cooperation.NewCooperationFragmentV5.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEventRefreshScheduleCard", EventRefreshScheduleCard.class),
            new SubscriberMethodInfo("onEventRefreshTaskCard", EventRefreshTaskCard.class),
            new SubscriberMethodInfo("onEventUnReadCountUpdated", EventUnReadCountUpdated.class),
            new SubscriberMethodInfo("onOnboardUpdate", OnBoardStatusUpdateEvent.class),
            new SubscriberMethodInfo("onPostDetailChangeEvent", PostDetailChangeEvent.class),
            new SubscriberMethodInfo("onSendPostResultEvent", SendPostResultEvent.class),
            new SubscriberMethodInfo("onScheduleExitEvent", ScheduleExitEvent.class),
            new SubscriberMethodInfo("onScheduleCreateEvent", ScheduleCreateEvent.class),
            new SubscriberMethodInfo("onScheduleEditEvent", ScheduleEditEvent.class),
            new SubscriberMethodInfo("onEventNeedRefreshCardData", EventNeedRefreshCardData.class),
            new SubscriberMethodInfo("onEventUserInfoLoaded", EventUserInfoLoaded.class),
            new SubscriberMethodInfo("onEventUpdateAppSettingSuccess", EventUpdateAppSettingSuccess.class),
        }));

        // EventFindApkFromService is listed only here.
        putIndex(new SimpleSubscriberInfo(com.lorbedor.presentation.ui.message.MessageSystemActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("eventFindApk", EventFindApkFromService.class),
        }));

        // EventProjectOpenness also reaches CreateEmptyTemplateProjectActivity,
        // CreateProjectActivity and ProjectMoreSettingActivity under onOpennessEvent.
        putIndex(new SimpleSubscriberInfo(com.lorbedor.presentation.ui.task.CreateTemplateProjectActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onCompanySelectedEvent", CompanySelectEvent.class),
            new SubscriberMethodInfo("onChargerSelectedEvent", ContactSelectResultEvent.class),
            new SubscriberMethodInfo("onOpennessEvent", EventProjectOpenness.class),
        }));

        // EventUpdateReportFilterType is handled by onEventUpdateReportFilterTypeOrValue.
        // EventUpdateReportFilterTypeValue is a separate class, handled in
        // SelectWorkSheetReportDateRangeActivity.
        putIndex(new SimpleSubscriberInfo(com.lorbedor.presentation.ui.worksheet.WorkSheetReportFilterActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onFilterItemDismiss", EventWorkSheetFilterItem.class),
            new SubscriberMethodInfo("onMemberSelected", ContactSelectResultEvent.class),
            new SubscriberMethodInfo("onEventSelectRelevanceRow", EventSelectRelevanceRow.class),
            new SubscriberMethodInfo("onEventUpdateReportFilterTypeOrValue", EventUpdateReportFilterType.class),
        }));

        // onEventAliasSuccess is MAIN and onEventPushConnectionChanged is POSTING. The latter is
        // also listed for PushManagerImpl.
        putIndex(new SimpleSubscriberInfo(com.lorbedor.push.NewMessageNotificationSettingActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEventAliasSuccess", EventPushRegisterSuccess.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEventPushConnectionChanged", EventPushConnectionChanged.class),
        }));

        // EventSelectWorkSheetViewSortItem also reaches SelectWorkSheetViewSortControlActivity.
        // The other three events are listed only here.
        putIndex(new SimpleSubscriberInfo(com.lorbedor.presentation.ui.WorkSheetViewDataSetActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEventAddWorksheetViewFilterItems", EventAddWorksheetViewFilterItems.class),
            new SubscriberMethodInfo("onEventSetWorksheetViewControlHide", EventSetWorksheetViewControlHide.class),
            new SubscriberMethodInfo("onEventSelectSortControl", EventSelectSortControl.class),
            new SubscriberMethodInfo("onEventSelectWorkSheetViewSortItem", EventSelectWorkSheetViewSortItem.class),
        }));

        // Shares ChooseCompanyEvent and ImageSelectResultEvent with GroupCreateActivity.
        putIndex(new SimpleSubscriberInfo(com.lorbedor.presentation.ui.addressbook.view.IGroupCreateView.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onCompanyChoose", ChooseCompanyEvent.class),
            new SubscriberMethodInfo("onImageSelectResult", ImageSelectResultEvent.class),
        }));

        // onFinish is declared as six overloads, taking InviteWorkmateFinishEvent,
        // EventCloseLinkProject, EventCloseTaskParent, EventCloseTaskTag, EventCloseNewSend and
        // EventCloseRichEditor. Each is resolved by its parameter type, so adding a seventh close
        // event needs both a new overload and a line here.
        putIndex(new SimpleSubscriberInfo(com.lorbedor.presentation.reactnative.module.ActionIntentModule.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onContactSelectResultEvent", ContactSelectResultEvent.class),
            new SubscriberMethodInfo("onFinish", InviteWorkmateFinishEvent.class),
            new SubscriberMethodInfo("onEventLinkProjectSelected", EventLinkProjectSelected.class),
            new SubscriberMethodInfo("onFinish", EventCloseLinkProject.class),
            new SubscriberMethodInfo("onEventTaskMemberChanged", EventTaskMemberChanged.class),
            new SubscriberMethodInfo("onEventParentTaskSelected", EventParentTaskSelected.class),
            new SubscriberMethodInfo("onFinish", EventCloseTaskParent.class),
            new SubscriberMethodInfo("onTaskTagChanged", EventSetTaskTag.class),
            new SubscriberMethodInfo("onFinish", EventCloseTaskTag.class),
            new SubscriberMethodInfo("onSendTaskReplyResult", TaskReplyResultEvent.class),
            new SubscriberMethodInfo("onFinish", EventCloseNewSend.class),
            new SubscriberMethodInfo("onEventDescriptionSubmit", EventRichEditorResult.class),
            new SubscriberMethodInfo("onFinish", EventCloseRichEditor.class),
            new SubscriberMethodInfo("eventAssociatedControls", AssociatedControlsEvent.class),
            new SubscriberMethodInfo("eventScheduleSelectEvent", ScheduleSelectEvent.class),
            new SubscriberMethodInfo("eventKcNodeSelectedEvent", NodeSelectResultEvent.class),
        }));

        // CompanySelectEvent goes to onCompanySelected here. Task member and link-project events
        // are shared with the task detail classes.
        putIndex(new SimpleSubscriberInfo(com.lorbedor.presentation.ui.task.TaskCreateActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onCompanySelected", CompanySelectEvent.class),
            new SubscriberMethodInfo("onContactSelectResultEvent", ContactSelectResultEvent.class),
            new SubscriberMethodInfo("onEventTaskMemberChanged", EventTaskMemberChanged.class),
            new SubscriberMethodInfo("onEventLinkProjectSelected", EventLinkProjectSelected.class),
        }));

        // EventJumpToAppLibraryFragment is listed only here.
        putIndex(new SimpleSubscriberInfo(com.lorbedor.presentation.ui.home.fragment.HomeApkTabFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEventInstallAppSuccess", EventInstallAppSuccess.class),
            new SubscriberMethodInfo("onEventJumpToAppLibraryFragment", EventJumpToAppLibraryFragment.class),
        }));

        // eventRowDelete is MAIN and the rest use POSTING. RecordConfirmEvent is shared with
        // WorkSheetRecordHistoryListActivity under eventSortConfirm.
        putIndex(new SimpleSubscriberInfo(com.lorbedor.presentation.ui.worksheet.WorksheetRecordSearchActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEventQrScanInputResult", EventQrScanInputResult.class),
            new SubscriberMethodInfo("onEventWorksheetSortSelected", EventWorksheetSortSelected.class),
            new SubscriberMethodInfo("eventSortConfirm", RecordConfirmEvent.class),
            new SubscriberMethodInfo("eventUpdateRow", EventUpdateRow.class),
            new SubscriberMethodInfo("eventRowDelete", EventDeleteRow.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEventDeleteFilter", EventDeleteFilter.class),
            new SubscriberMethodInfo("onEventSaveFilterSuccess", EventSaveFilterSuccess.class),
            new SubscriberMethodInfo("onEventCreateFilter", EventCreateFilter.class),
            new SubscriberMethodInfo("onEventConfirmWorkSheetFilter", EventConfirmWorkSheetFilter.class),
            new SubscriberMethodInfo("onEventSaveCustomFilter", EventSaveCustomFilter.class),
        }));

        // Shares onFilterEvent for EventCloseFilterDrawer with the other project task screens.
        putIndex(new SimpleSubscriberInfo(com.lorbedor.presentation.ui.task.ProjectTaskListSearchActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onFilterEvent", EventCloseFilterDrawer.class),
        }));

        // Takes AddWorksheetFiledEvent in POSTING mode, while EditSheetFieldActivity takes it in
        // MAIN mode. SelectRelateMoneyFiledEvent is shared with that activity.
        putIndex(new SimpleSubscriberInfo(com.lorbedor.presentation.ui.worksheet.fragment.filed.WorksheetCapitalMoneyFiledFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("eventAddMoneyFiled", AddWorksheetFiledEvent.class),
            new SubscriberMethodInfo("eventSelectMoneyFiled", SelectRelateMoneyFiledEvent.class),
        }));

        // Handles EventRefreshProjectList as onDataChanged, like ProjectOfCompanyFragment and
        // ProjectHomeFragment.
        putIndex(new SimpleSubscriberInfo(com.lorbedor.presentation.ui.task.CommonProjectActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onDataChanged", EventRefreshProjectList.class),
            new SubscriberMethodInfo("onProjectEditEvent", EventProjectEdit.class),
        }));

        // Has the same three event types and names as CreateTemplateProjectActivity.
        putIndex(new SimpleSubscriberInfo(com.lorbedor.presentation.ui.task.CreateEmptyTemplateProjectActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onCompanySelectedEvent", CompanySelectEvent.class),
            new SubscriberMethodInfo("onChargerSelectedEvent", ContactSelectResultEvent.class),
            new SubscriberMethodInfo("onOpennessEvent", EventProjectOpenness.class),
        }));

        // The push connection event also reaches NewMessageNotificationSettingActivity, and the
        // alias event also reaches OwnPushTestActivity.
        putIndex(new SimpleSubscriberInfo(com.lorbedor.presentation.util.push.PushManagerImpl.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEventPushConnectionChanged", EventPushConnectionChanged.class),
            new SubscriberMethodInfo("onEventSetAliasChanged", EventSetAliasChanged.class),
        }));

        // onShareSuccess is sticky. The group notice, rename and message handlers here use
        // POSTING, unlike ChatActivity's MAIN ones.
        putIndex(new SimpleSubscriberInfo(com.lorbedor.presentation.ui.chat.view.IChatContainerView.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEventGroupNoticeChanged", EventGroupNoticeChanged.class),
            new SubscriberMethodInfo("onShareSuccess", ShareSuccessEvent.class, ThreadMode.POSTING, 0, true),
            new SubscriberMethodInfo("onEventGroupRenamed", EventGroupRenamed.class),
            new SubscriberMethodInfo("onEventGroupMessageReceived", EventGroupMessageReceived.class),
        }));

        // Has the same two handlers as StarTaskListActivity.
        putIndex(new SimpleSubscriberInfo(com.lorbedor.presentation.ui.task.view.IStarTaskListView.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEventTaskModified", EventTaskModified.class),
            new SubscriberMethodInfo("onEventTaskDeleted", EventTaskDeleted.class),
        }));

        // The deleted-status events also reach APKIconFragment. EventUpdateApkName and
        // EventUpdateAppName are listed only here.
        putIndex(new SimpleSubscriberInfo(com.lorbedor.presentation.ui.apk.fragment.ApkAppListFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("eventUpdateAPKDeletedStatus", EventUpdateDeletedStatus.class),
            new SubscriberMethodInfo("eventUpdateApkName", EventUpdateApkName.class),
            new SubscriberMethodInfo("eventUpdateAppName", EventUpdateAppName.class),
            new SubscriberMethodInfo("eventUpdateAppDeletedStatus", EventUpdateApplicationDeletedStatus.class),
        }));

        // EventSelectApprovalBackNode is listed only here.
        putIndex(new SimpleSubscriberInfo(com.lorbedor.presentation.ui.workflow.widget.OpinionBottomDialog.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEventSelectApprovalBackNode", EventSelectApprovalBackNode.class),
        }));

        // Shares both deleted-status handlers with ApkAppListFragment.
        putIndex(new SimpleSubscriberInfo(com.lorbedor.presentation.ui.apk.fragment.APKIconFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("eventUpdateAPKDeletedStatus", EventUpdateDeletedStatus.class),
            new SubscriberMethodInfo("eventUpdateAppDeletedStatus", EventUpdateApplicationDeletedStatus.class),
        }));

        // Handles EventCreateProjectSuccess as eventProjectCreated. The deletion handler is shared
        // with other project screens.
        putIndex(new SimpleSubscriberInfo(com.lorbedor.presentation.ui.apk.AppEntityProjectListActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("eventProjectCreated", EventCreateProjectSuccess.class),
            new SubscriberMethodInfo("onProjectDeleted", EventProjectDeleted.class),
        }));

        // Has the same two contact handlers as ProjectMemberActivity and GroupMemberActivity.
        putIndex(new SimpleSubscriberInfo(com.lorbedor.presentation.ui.task.TaskMemberActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onContactSelectResultEvent", ContactSelectResultEvent.class),
            new SubscriberMethodInfo("onContactSingleSelectResultEvent", ContactSingleSelectResultEvent.class),
        }));

        // Seven reply, comment and send results, all POSTING. Each event type here also has
        // subscribers in the screen that produced it, so one post reaches both the editor and that
        // screen.
        putIndex(new SimpleSubscriberInfo(com.lorbedor.presentation.ui.preview.IMGEditActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onProjectReplyResultEvent", ProjectReplyResultEvent.class),
            new SubscriberMethodInfo("onSendScheduleReplyResultEvent", SendScheduleReplyResultEvent.class),
            new SubscriberMethodInfo("onTaskReplyResultEvent", TaskReplyResultEvent.class),
            new SubscriberMethodInfo("onEventWorkSheetCommentAdd", EventWorkSheetCommentAdd.class),
            new SubscriberMethodInfo("onPostReplyResultEvent", PostReplyResultEvent.class),
            new SubscriberMethodInfo("onSendMsgSuccess", EventChatSelectResult.class),
            new SubscriberMethodInfo("onSendPostSuccess", SendPostResultEvent.class),
        }));

        // EventRefreshProjectList, EventCreateProjectSuccess and EventProjectEdit are each shared
        // with other project list classes.
        putIndex(new SimpleSubscriberInfo(com.lorbedor.presentation.ui.task.ProjectOfCompanyFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onDataChanged", EventRefreshProjectList.class),
            new SubscriberMethodInfo("onCreateNewProjectInCompany", EventCreateProjectSuccess.class),
            new SubscriberMethodInfo("onProjectEditEvent", EventProjectEdit.class),
        }));

        // EventWorkSheetCommentCount is shared with WorkSheetDetailActivity.
        putIndex(new SimpleSubscriberInfo(com.lorbedor.presentation.ui.worksheet.WorkSheetCommentActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEventWorkSheetCommentCount", EventWorkSheetCommentCount.class),
            new SubscriberMethodInfo("onCommentAddSuccess", EventWorkSheetCommentAdd.class),
        }));

        // EventLoadProjectStageConfig and EventModifyControlValue are listed only here.
        putIndex(new SimpleSubscriberInfo(com.lorbedor.presentation.ui.task.ProjectTaskStageViewActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onFilterEvent", EventCloseFilterDrawer.class),
            new SubscriberMethodInfo("onContactSelectResultEvent", ContactSelectResultEvent.class),
            new SubscriberMethodInfo("onTaskDeleteEvent", EventTaskDeleted.class),
            new SubscriberMethodInfo("onTaskExitEvent", EventTaskExited.class),
            new SubscriberMethodInfo("onOutSideCreateTaskSuccess", EventTaskCreated.class),
            new SubscriberMethodInfo("onProjectConfig", EventLoadProjectStageConfig.class),
            new SubscriberMethodInfo("onEventModifyControlValue", EventModifyControlValue.class),
        }));

        // Takes EventEditWorkSheetDesc as onEventEditWorkSheetDesc.
        putIndex(new SimpleSubscriberInfo(com.lorbedor.presentation.ui.worksheet.WorkSheetSettingActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEventEditWorkSheetDesc", EventEditWorkSheetDesc.class),
        }));

        // Sticky on ThirdAuthEntity, a network model class used as the event. On registration the
        // presenter receives the last ThirdAuthEntity sent with postSticky, if one is stored.
        putIndex(new SimpleSubscriberInfo(com.lorbedor.presentation.ui.login.presenter.RegisterSetPasswordPresenter.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onSubscribeThirdAuthEntity", ThirdAuthEntity.class, ThreadMode.POSTING, 0, true),
        }));

        // onEventDeleteRow takes EventDeleteRow in POSTING mode here, unlike the MAIN
        // eventRowDelete of the record list classes.
        putIndex(new SimpleSubscriberInfo(com.lorbedor.presentation.ui.worksheet.WorkSheetGradeViewRecordListFullScreenActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEventConfirmWorkSheetFilter", EventConfirmWorkSheetFilter.class),
            new SubscriberMethodInfo("onEventCreateFilter", EventCreateFilter.class),
            new SubscriberMethodInfo("onEventWorkSheetBtnClick", EventWorkSheetBtnClick.class),
            new SubscriberMethodInfo("onEventWorksheetSortSelected", EventWorksheetSortSelected.class),
            new SubscriberMethodInfo("eventUpdateRow", EventUpdateRow.class),
            new SubscriberMethodInfo("onRowCreatedEvent", EventWorkSheetRecordCreated.class),
            new SubscriberMethodInfo("onEventDeleteRow", EventDeleteRow.class),
            new SubscriberMethodInfo("onEventWorkFlowProcessSocket", EventWorkFlowProcessSocket.class),
        }));

        // Takes EventPushRegisterSuccess in POSTING mode, unlike the MAIN entries in the push
        // settings activities.
        putIndex(new SimpleSubscriberInfo(com.lorbedor.presentation.ui.chat.DebugInfoActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onPushRegisterSuccess", EventPushRegisterSuccess.class),
        }));

        // Shares EventDepartmentSelectedNum with SelectDepartmentDialogFragment.
        putIndex(new SimpleSubscriberInfo(com.lorbedor.presentation.ui.worksheet.fragment.filter.SelectFilterDepartmentDialogFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEventDepartmentSelectedNum", EventDepartmentSelectedNum.class),
        }));

        // Task create, modify and delete handlers, all POSTING.
        putIndex(new SimpleSubscriberInfo(com.lorbedor.presentation.ui.login.view.ITaskListView.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEventTaskCreated", EventTaskCreated.class),
            new SubscriberMethodInfo("onEventTaskModified", EventTaskModified.class),
            new SubscriberMethodInfo("onEventTaskDeleted", EventTaskDeleted.class),
        }));

        // Handles SelectContactEvent under updateContactList.
        putIndex(new SimpleSubscriberInfo(com.lorbedor.presentation.ui.addressbook.CompanyColleagueFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("updateContactList", SelectContactEvent.class),
        }));

        // Shares EventSelectWorkSheetViewSortItem with WorkSheetViewDataSetActivity.
        putIndex(new SimpleSubscriberInfo(com.lorbedor.presentation.ui.worksheet.SelectWorkSheetViewSortControlActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEventSelectWorkSheetViewSortItem", EventSelectWorkSheetViewSortItem.class),
        }));

        // CompanyCardUpdateEvent is listed only here.
        putIndex(new SimpleSubscriberInfo(com.lorbedor.presentation.ui.mine.CompanyNetworkActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onCompanyCardUpdate", CompanyCardUpdateEvent.class),
            new SubscriberMethodInfo("onCompanyCreate", CompanyCreateEvent.class),
        }));

        // CreateFolderEvent also reaches KnowledgeActivity as onShareFolderCreated.
        // UpdateShareFolderNameEvent and DeleteFolderEvent are listed only here.
        putIndex(new SimpleSubscriberInfo(com.lorbedor.presentation.ui.knowledge.KnowledgeCenterFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onFolderNameChanged", UpdateShareFolderNameEvent.class),
            new SubscriberMethodInfo("onFolderCreated", CreateFolderEvent.class),
            new SubscriberMethodInfo("onFolderDeleted", DeleteFolderEvent.class),
        }));

        // Has the same three filter handlers as IPostFilterView.
        putIndex(new SimpleSubscriberInfo(com.lorbedor.presentation.ui.post.PostFilterFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("updateFilterTime", FilterTimeChangeEvent.class),
            new SubscriberMethodInfo("updatePostType", PostTypeChangeEvent.class),
            new SubscriberMethodInfo("updateFilterChange", FilterChangeEvent.class),
        }));

        // Fifteen handlers; onShareSuccess is sticky and the others use POSTING. EventHasNoApp,
        // EventContactChageSocket and EventToChatFragment are listed only here.
        putIndex(new SimpleSubscriberInfo(com.lorbedor.presentation.ui.home.NewHomeActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("eventStartPolling", EventStartPolling.class),
            new SubscriberMethodInfo("eventStopPolling", EventStopPolling.class),
            new SubscriberMethodInfo("showUpdateDialog", ShowUpdateDialogEvent.class),
            new SubscriberMethodInfo("onDialogShow", ShowDownDialogEvent.class),
            new SubscriberMethodInfo("onShareSuccess", ShareSuccessEvent.class, ThreadMode.POSTING, 0, true),
            new SubscriberMethodInfo("onGoBackSharePage", GoBackSharePageEvent.class),
            new SubscriberMethodInfo("onEventHasNoApp", EventHasNoApp.class),
            new SubscriberMethodInfo("onEventUnReadCountUpdated", EventUnReadCountUpdated.class),
            new SubscriberMethodInfo("onEventContactChageSocket", EventContactChageSocket.class),
            new SubscriberMethodInfo("onEventRegreshWorkFlowCount", EventRegreshWorkFlowCount.class),
            new SubscriberMethodInfo("onEventChatListUpdated", EventChatListUpdated.class),
            new SubscriberMethodInfo("onContactSelectResultEvent", ContactSelectResultEvent.class),
            new SubscriberMethodInfo("onCompanyCreate", CompanyCreateEvent.class),
            new SubscriberMethodInfo("onEventInstallAppSuccess", EventInstallAppSuccess.class),
            new SubscriberMethodInfo("onEventToChatFragment", EventToChatFragment.class),
        }));

        // Handles EditGroupEvent under updateDetailInfoAfterEdit.
        putIndex(new SimpleSubscriberInfo(com.lorbedor.presentation.ui.addressbook.view.IGroupDetailView.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("updateDetailInfoAfterEdit", EditGroupEvent.class),
        }));

        // Has the same four unread and notification handlers as NotificationManagerImpl.
        putIndex(new SimpleSubscriberInfo(com.lorbedor.presentation.util.notification.INotificationManager.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEventClearUnRead", EventClearUnRead.class),
            new SubscriberMethodInfo("onEventNotificationClear", EventNotificationClear.class),
            new SubscriberMethodInfo("onEventClearAllUnRead", EventClearAllUnRead.class),
            new SubscriberMethodInfo("onEventSendClearUnRead", EventSendClearUnRead.class),
        }));

        // EventUpdateReportFilterTypeValue is listed only here.
        putIndex(new SimpleSubscriberInfo(com.lorbedor.presentation.ui.worksheet.SelectWorkSheetReportDateRangeActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEventUpdateReportFilterTypeValue", EventUpdateReportFilterTypeValue.class),
        }));

        // Has the same two handlers as TaskGanttChartActivity, both POSTING.
        putIndex(new SimpleSubscriberInfo(com.lorbedor.presentation.ui.task.SubordinateTaskActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onModeChange", EventProjectGanttMode.class),
            new SubscriberMethodInfo("onEventSocketReceived", EventSuborinateSocketReceived.class),
        }));

        // Handles the contact and group list events under updateContactList and updateGroupList.
        putIndex(new SimpleSubscriberInfo(com.lorbedor.presentation.ui.addressbook.AddressBookSearchFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("updateContactList", SelectContactEvent.class),
            new SubscriberMethodInfo("updateGroupList", SelectGroupEvent.class),
        }));

        // EventSelectLocationLimit is listed only here.
        putIndex(new SimpleSubscriberInfo(com.lorbedor.presentation.ui.worksheet.fragment.filed.WorkSheetFiledLocationDetailFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEventSelectLocationLimit", EventSelectLocationLimit.class),
        }));

        // RegisterAccountExistEvent, EventWxLoginResp and ExitLoginPageEvent are listed only here.
        putIndex(new SimpleSubscriberInfo(com.lorbedor.presentation.ui.login.LoginActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("subscribeRegisterAccountExistsError", RegisterAccountExistEvent.class),
            new SubscriberMethodInfo("onEventWxLoginResp", EventWxLoginResp.class),
            new SubscriberMethodInfo("exitLoginPage", ExitLoginPageEvent.class),
        }));

        // Takes EventOcrResult, which several camera and worksheet screens also handle under the
        // same name.
        putIndex(new SimpleSubscriberInfo(com.lorbedor.presentation.ui.worksheet.AddFieldActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEventOcrResult", EventOcrResult.class),
        }));

        // Has the same three handlers as KF5ManagerImpl, including the Resumed-named method that
        // takes the Created event.
        putIndex(new SimpleSubscriberInfo(com.lorbedor.presentation.util.kf5.IKF5Manager.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEventKf5NewMessage", EventKf5NewMessage.class),
            new SubscriberMethodInfo("onEventKf5FeedbackListActivityResumed", EventKf5FeedbackListActivityCreated.class),
            new SubscriberMethodInfo("onEventKF5ChatActivityCreated", EventKF5ChatActivityCreated.class),
        }));

        // Has the same two contact handlers as TaskMemberActivity.
        putIndex(new SimpleSubscriberInfo(com.lorbedor.presentation.ui.addressbook.GroupMemberActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onContactSelectResultEvent", ContactSelectResultEvent.class),
            new SubscriberMethodInfo("onContactSingleSelectResultEvent", ContactSingleSelectResultEvent.class),
        }));

        // Handles group list updates and group creation results, in POSTING mode.
        putIndex(new SimpleSubscriberInfo(com.lorbedor.presentation.ui.addressbook.CompanyGroupFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("updateGroupList", SelectGroupEvent.class),
            new SubscriberMethodInfo("onGroupCreateResult", CreateGroupResultEvent.class),
        }));

        // ContactFilterEvent and SearchContactEvent are shared with MyContactFragment.
        putIndex(new SimpleSubscriberInfo(com.lorbedor.presentation.ui.addressbook.view.IMyContactView.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("updateContactList", SelectContactEvent.class),
            new SubscriberMethodInfo("filterContactList", ContactFilterEvent.class),
            new SubscriberMethodInfo("onSearchContact", SearchContactEvent.class),
        }));

        // ScheduleMemberChangeEvent is shared with ScheduleDetailPresenter under
        // subscribeScheduleMemberChangeEvent.
        putIndex(new SimpleSubscriberInfo(com.lorbedor.presentation.ui.schedule.presenter.impl.ScheduleCreateOrEditPresenter.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("subscribeScheduleChangeEvent", ScheduleExitEvent.class),
            new SubscriberMethodInfo("subscribeScheduleCategoryChangeEvent", ScheduleSelectCategoryEvent.class),
            new SubscriberMethodInfo("subscribeScheduleMemberChangeEvent", ScheduleMemberChangeEvent.class),
        }));

        // onEventFileDispatch here is not sticky, unlike ShareTaskListActivity's entry with the
        // same name and type.
        putIndex(new SimpleSubscriberInfo(com.lorbedor.presentation.ui.task.view.IShareTaskListView.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEventTaskCreated", EventTaskCreated.class),
            new SubscriberMethodInfo("onEventFileDispatch", EventFileDispatch.class),
        }));

        // Six selection and upload results, all POSTING. AttachmentUploadEvent is shared with
        // NewTaskDetailCheckListActivity and WorkSheetRecordDetailFragment.
        putIndex(new SimpleSubscriberInfo(com.lorbedor.presentation.reactnative.module.FileUploadModule.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onSelectImageAndKnowledgeResult", SelectKnowledgeAndImageEvent.class),
            new SubscriberMethodInfo("onEventRecordVideo", EventVideoRecordEnd.class),
            new SubscriberMethodInfo("onSelectImageResult", ImageSelectResultEvent.class),
            new SubscriberMethodInfo("onSelectKnowledgeResult", NodeSelectResultEvent.class),
            new SubscriberMethodInfo("onSelectLocalFileResult", FileSelectResultEvent.class),
            new SubscriberMethodInfo("onAttachmentUploaded", AttachmentUploadEvent.class),
        }));

        // EventRefreshTaskList is listed only here. The other four task events are shared with
        // ITaskListView and the task detail classes.
        putIndex(new SimpleSubscriberInfo(com.lorbedor.presentation.ui.task.TaskListFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEventTaskCreated", EventTaskCreated.class),
            new SubscriberMethodInfo("onEventTaskModified", EventTaskModified.class),
            new SubscriberMethodInfo("onEventTaskDeleted", EventTaskDeleted.class),
            new SubscriberMethodInfo("onEventTaskExited", EventTaskExited.class),
            new SubscriberMethodInfo("onEventRefreshTaskList", EventRefreshTaskList.class),
        }));

        // Shares EventSelectV4Cancel with RichTextEditorActivity.
        putIndex(new SimpleSubscriberInfo(com.lorbedor.presentation.ui.app.EditAppDescriptionActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEventSelectV4Cancel", EventSelectV4Cancel.class),
            new SubscriberMethodInfo("onSelectImageAndKnowledgeResult", SelectKnowledgeAndImageEvent.class),
        }));

        // onShareSuccess is sticky; the other eight entries match handlers listed by
        // ITaskDetailView.
        putIndex(new SimpleSubscriberInfo(com.lorbedor.presentation.ui.task.view.INewTaskDetailView.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEventDescriptionSubmit", EventRichEditorResult.class),
            new SubscriberMethodInfo("onEventTaskMemberChanged", EventTaskMemberChanged.class),
            new SubscriberMethodInfo("onEventParentTaskSelected", EventParentTaskSelected.class),
            new SubscriberMethodInfo("onEventLinkProjectSelected", EventLinkProjectSelected.class),
            new SubscriberMethodInfo("onContactSelectResultEvent", ContactSelectResultEvent.class),
            new SubscriberMethodInfo("onEventTaskModified", EventTaskModified.class),
            new SubscriberMethodInfo("onTaskTagChanged", EventSetTaskTag.class),
            new SubscriberMethodInfo("onEventTaskDeleted", EventTaskDeleted.class),
            new SubscriberMethodInfo("onShareSuccess", ShareSuccessEvent.class, ThreadMode.POSTING, 0, true),
        }));

        // EventWorkRecordCommentCount also reaches WorkSheetRecordDetailFragment.
        putIndex(new SimpleSubscriberInfo(com.lorbedor.presentation.ui.worksheet.WorkSheetCommentFileActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEventWorkRecordCommentCount", EventWorkRecordCommentCount.class),
            new SubscriberMethodInfo("onCommentAddSuccess", EventWorkSheetCommentAdd.class),
        }));

        // EventImagePreviewSelection, EventImageOriginChange and EventOriginPreviewSelect are
        // listed only here.
        putIndex(new SimpleSubscriberInfo(com.lorbedor.presentation.ui.image.ImageSelectorFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEventImagePreviewSelection", EventImagePreviewSelection.class),
            new SubscriberMethodInfo("eventImageOriginChange", EventImageOriginChange.class),
            new SubscriberMethodInfo("eventOriginPreviewSelect", EventOriginPreviewSelect.class),
            new SubscriberMethodInfo("onImageSelectResultEvent", ImageSelectResultEvent.class),
            new SubscriberMethodInfo("onEventEditImage", EventEditImage.class),
        }));

        // Handles ContactSelectResultEvent as onContactSelectResultEvent.
        putIndex(new SimpleSubscriberInfo(com.lorbedor.presentation.ui.worksheet.WorkSheetControlMembersListActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onContactSelectResultEvent", ContactSelectResultEvent.class),
        }));

        // Company, member and folder-member events, all POSTING.
        putIndex(new SimpleSubscriberInfo(com.lorbedor.presentation.ui.knowledge.CreateShareFolderActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onSelectCompanyEvent", CompanySelectEvent.class),
            new SubscriberMethodInfo("onSelectMemberEvent", ContactSelectResultEvent.class),
            new SubscriberMethodInfo("onCreateFolderMemberUpdateEvent", CreateFolderMemberUpdateEvent.class),
        }));

        // Handles SelectContactEvent under updateContactList.
        putIndex(new SimpleSubscriberInfo(com.lorbedor.presentation.ui.addressbook.DepartmentContactFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("updateContactList", SelectContactEvent.class),
        }));

        // subscribeScheduleChangeEvent is declared as two overloads, for ScheduleEditEvent and
        // ScheduleExitEvent. ScheduleCreateOrEditPresenter uses the name only for exit.
        putIndex(new SimpleSubscriberInfo(com.lorbedor.presentation.ui.schedule.presenter.impl.ScheduleDetailPresenter.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("subscribeScheduleCategoryChangeEvent", ScheduleSelectCategoryEvent.class),
            new SubscriberMethodInfo("subscribeScheduleChangeEvent", ScheduleEditEvent.class),
            new SubscriberMethodInfo("subscribeScheduleMemberChangeEvent", ScheduleMemberChangeEvent.class),
            new SubscriberMethodInfo("subscribeScheduleChangeEvent", ScheduleExitEvent.class),
        }));

        // EventSaveCustomFilterItems is a different class from EventSaveCustomFilter, and it is
        // listed only here.
        putIndex(new SimpleSubscriberInfo(com.lorbedor.presentation.ui.worksheet.view.WorkSheetFilterDialogFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEventSaveCustomFilterItems", EventSaveCustomFilterItems.class),
            new SubscriberMethodInfo("onEventDeleteFilter", EventDeleteFilter.class),
            new SubscriberMethodInfo("onEventSaveFilterSuccess", EventSaveFilterSuccess.class),
            new SubscriberMethodInfo("onEventCreateFilter", EventCreateFilter.class),
        }));

        // Lists the same message events as ChatActivity, plus onEventVoiceAsRead, without MAIN
        // mode. As a result, these handlers run on the posting thread.
        putIndex(new SimpleSubscriberInfo(com.lorbedor.presentation.ui.chat.view.IChatView.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEventChatMessageStatusChanged", EventMessageStatusChanged.class),
            new SubscriberMethodInfo("onEventMessageWithdraw", EventMessageWithdraw.class),
            new SubscriberMethodInfo("onEventNewMessageWithdraw", NewWithdrawUserMessageEntity.class),
            new SubscriberMethodInfo("onEventGroupMessageWithdraw", EventGroupMessageWithdraw.class),
            new SubscriberMethodInfo("onEventNewGroupMessageWithdraw", NewWithDrawGroupMessageEntity.class),
            new SubscriberMethodInfo("onEventChatMessageUploadProgressUpdated", EventChatMessageUploadProgressUpdated.class),
            new SubscriberMethodInfo("onEventMessageReceived", EventMessageReceived.class),
            new SubscriberMethodInfo("onEventGroupMessageReceived", EventGroupMessageReceived.class),
            new SubscriberMethodInfo("onEventChatMemberAtSelected", EventChatMemberAtSelected.class),
            new SubscriberMethodInfo("onImageSelectResultEvent", ImageSelectResultEvent.class),
            new SubscriberMethodInfo("onFileSelectResultEvent", FileSelectResultEvent.class),
            new SubscriberMethodInfo("onSelectImageAndKnowledgeResult", SelectKnowledgeAndImageEvent.class),
            new SubscriberMethodInfo("onSelectNodeSelectResultEvent", NodeSelectResultEvent.class),
            new SubscriberMethodInfo("onEventShareTaskSelected", EventShareTaskSelected.class),
            new SubscriberMethodInfo("onSendPostResultEvent", SendPostResultEvent.class),
            new SubscriberMethodInfo("onScheduleSelectEvent", ScheduleSelectEvent.class),
            new SubscriberMethodInfo("onContactSelectResultEvent", ContactSelectResultEvent.class),
            new SubscriberMethodInfo("onContactSingleSelectResultEvent", ContactSingleSelectResultEvent.class),
            new SubscriberMethodInfo("onEventVoiceAsRead", EventVoiceAsRead.class),
        }));

        // Handles group list updates and group creation results.
        putIndex(new SimpleSubscriberInfo(com.lorbedor.presentation.ui.addressbook.view.ICompanyGroupView.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("updateGroupList", SelectGroupEvent.class),
            new SubscriberMethodInfo("onGroupCreateResult", CreateGroupResultEvent.class),
        }));

        // Has the same three event types as the template project activities, listed in a different
        // order.
        putIndex(new SimpleSubscriberInfo(com.lorbedor.presentation.ui.task.CreateProjectActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onChargerSelectedEvent", ContactSelectResultEvent.class),
            new SubscriberMethodInfo("onOpennessEvent", EventProjectOpenness.class),
            new SubscriberMethodInfo("onCompanySelectedEvent", CompanySelectEvent.class),
        }));

        // UserProfileUpdateEvent also reaches PersonalProfileActivity and OldHomeActivity under
        // onUserProfileUpdate.
        putIndex(new SimpleSubscriberInfo(com.lorbedor.presentation.ui.mine.SecuritySettingActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onUserProfileUpdate", UserProfileUpdateEvent.class),
        }));

        // Handles ScheduleCreateEvent as onScheduleCreateEvent.
        putIndex(new SimpleSubscriberInfo(com.lorbedor.presentation.ui.schedule.ScheduleListFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onScheduleCreateEvent", ScheduleCreateEvent.class),
        }));

        // Thirty-four handlers, of which four run in MAIN mode: eventHomeMessageClick,
        // onEventChatConnectionChanged, onEventSessionDraftChanged and eventUpdateTopInfo. The
        // message received, withdraw and group events that ChatActivity takes on the main thread
        // run here on the posting thread, so a background post updates this list before
        // ChatActivity's queued handlers run.
        putIndex(new SimpleSubscriberInfo(com.lorbedor.presentation.ui.chat.ChatListFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("eventSynchronizeUnreadMessage", SynchronizeUnreadMessageEvent.class),
            new SubscriberMethodInfo("eventUpdateSynchronizeEnd", UpdateSynchronizeEndEvent.class),
            new SubscriberMethodInfo("eventUpdateSessionSynchronizeStatus", SessionSynchronizeStatusEvent.class),
            new SubscriberMethodInfo("eventHomeMessageClick", HomeMessageClickEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEventChatConnectionChanged", EventChatConnectionChanged.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEventChatMessageStatusChanged", EventMessageStatusChanged.class),
            new SubscriberMethodInfo("onEventClearUnRead", EventClearUnRead.class),
            new SubscriberMethodInfo("onEventClearAllUnRead", EventClearAllUnRead.class),
            new SubscriberMethodInfo("onEventGroupNoticeChanged", EventGroupNoticeChanged.class),
            new SubscriberMethodInfo("onEventGroupRenamed", EventGroupRenamed.class),
            new SubscriberMethodInfo("onEventMessageReceived", EventMessageReceived.class),
            new SubscriberMethodInfo("onEventGroupMessageReceived", EventGroupMessageReceived.class),
            new SubscriberMethodInfo("onEventNewGroup", EventNewGroup.class),
            new SubscriberMethodInfo("onEventNotificationClear", EventNotificationClear.class),
            new SubscriberMethodInfo("onEventRemovedFromGroup", EventRemovedFromGroup.class),
            new SubscriberMethodInfo("onEventSessionRemoved", EventSessionRemoved.class),
            new SubscriberMethodInfo("onEventSendClearUnRead", EventSendClearUnRead.class),
            new SubscriberMethodInfo("onEventSessionDraftChanged", EventSessionDraftChanged.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEventChatListReload", EventChatListReload.class),
            new SubscriberMethodInfo("onEventNewNotify", EventNewNotify.class),
            new SubscriberMethodInfo("onEventChatConvertToGroup", EventChatConvertToGroup.class),
            new SubscriberMethodInfo("onEventGroupAdminRemoved", EventGroupAdminRemoved.class),
            new SubscriberMethodInfo("onEventGroupAdminAdded", EventGroupAdminAdded.class),
            new SubscriberMethodInfo("onEventGroupMemberRemoved", EventGroupMemberRemoved.class),
            new SubscriberMethodInfo("onEventMessageUpdated", EventMessageUpdated.class),
            new SubscriberMethodInfo("onEventGroupShake", EventGroupShake.class),
            new SubscriberMethodInfo("onEventNewSession", EventNewSession.class),
            new SubscriberMethodInfo("onEventBanSpeak", EventBanSpeak.class),
            new SubscriberMethodInfo("onEventPermitSpeak", EventPermitSpeak.class),
            new SubscriberMethodInfo("onEventMessageWithdraw", EventMessageWithdraw.class),
            new SubscriberMethodInfo("onEventGroupMessageWithdraw", EventGroupMessageWithdraw.class),
            new SubscriberMethodInfo("onEventNewMessageWithdraw", NewWithdrawUserMessageEntity.class),
            new SubscriberMethodInfo("onEventNewGroupMessageWithdraw", NewWithDrawGroupMessageEntity.class),
            new SubscriberMethodInfo("eventUpdateTopInfo", EventUpdateTopInfo.class, ThreadMode.MAIN),
        }));

        // onEventInstallAppSuccess is declared as two overloads, taking EventInstallAppSuccess and
        // CompanyCreateEvent. EventRefreshAppsList is listed only here.
        putIndex(new SimpleSubscriberInfo(com.lorbedor.presentation.ui.home.fragment.MyHomeAppsFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEventUpdateAppSettingSuccess", EventUpdateAppSettingSuccess.class),
            new SubscriberMethodInfo("onEventRefreshAppsList", EventRefreshAppsList.class),
            new SubscriberMethodInfo("onEventInstallAppSuccess", EventInstallAppSuccess.class),
            new SubscriberMethodInfo("onEventInstallAppSuccess", CompanyCreateEvent.class),
            new SubscriberMethodInfo("onEventUnReadCountUpdated", EventUnReadCountUpdated.class),
            new SubscriberMethodInfo("onEventRegreshWorkFlowCount", EventRegreshWorkFlowCount.class),
        }));

        // Has the same three handlers as IMyContactView.
        putIndex(new SimpleSubscriberInfo(com.lorbedor.presentation.ui.addressbook.MyContactFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("updateContactList", SelectContactEvent.class),
            new SubscriberMethodInfo("filterContactList", ContactFilterEvent.class),
            new SubscriberMethodInfo("onSearchContact", SearchContactEvent.class),
        }));

        // ExitRnActivityEvent is listed only here.
        putIndex(new SimpleSubscriberInfo(com.lorbedor.presentation.ui.cooperation.ToastRnActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("exitRnActivity", ExitRnActivityEvent.class),
        }));

        // EventSelectTemplate is listed only here. Company selection goes to onCompanySelected.
        putIndex(new SimpleSubscriberInfo(com.lorbedor.presentation.ui.worksheet.CopyWorkSheetActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onContactSelectResultEvent", ContactSelectResultEvent.class),
            new SubscriberMethodInfo("onSelectTemplate", EventSelectTemplate.class),
            new SubscriberMethodInfo("onCompanySelected", CompanySelectEvent.class),
        }));

        // The handler string is onEventChatFileRefreh, and it must match that spelling in the
        // declaration.
        putIndex(new SimpleSubscriberInfo(com.lorbedor.presentation.ui.chat.ChatFileFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEventChatFileRefreh", ChatFileRefresh.class),
        }));

        // Handles CreateGroupResultEvent as onGroupCreated.
        putIndex(new SimpleSubscriberInfo(com.lorbedor.presentation.ui.post.AllPostActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onGroupCreated", CreateGroupResultEvent.class),
        }));

        // eventSearch takes EventWorksheetSearchFromFragment, the counterpart of
        // WorksheetListFragment's entry.
        putIndex(new SimpleSubscriberInfo(com.lorbedor.presentation.ui.worksheet.WorkSheetModuleActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("eventSearch", EventWorksheetSearchFromFragment.class),
            new SubscriberMethodInfo("onCreateSuccess", EventCreateWorksheetSuccess.class),
        }));

        // Handles contact and group list updates.
        putIndex(new SimpleSubscriberInfo(com.lorbedor.presentation.ui.addressbook.view.IAddressbookSearchView.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("updateContactList", SelectContactEvent.class),
            new SubscriberMethodInfo("updateGroupList", SelectGroupEvent.class),
        }));

        // onMemberChanged runs in MAIN mode, so a FolderMemberChangedEvent posted off the main
        // thread is queued there before this handler runs.
        putIndex(new SimpleSubscriberInfo(com.lorbedor.presentation.ui.knowledge.EditShareFolderActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onContactSelected", ContactSelectResultEvent.class),
            new SubscriberMethodInfo("onMoreInviteEvent", ContactSingleSelectResultEvent.class),
            new SubscriberMethodInfo("onMemberChanged", FolderMemberChangedEvent.class, ThreadMode.MAIN),
        }));

        // Handles ContactSelectResultEvent in POSTING mode.
        putIndex(new SimpleSubscriberInfo(com.lorbedor.presentation.ui.workflow.WorkflowDetailActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onContactSelectResultEvent", ContactSelectResultEvent.class),
        }));

        // WebViewExitEvent is listed only here, under onExitWevView.
        putIndex(new SimpleSubscriberInfo(com.lorbedor.presentation.ui.cooperation.ExtendAppsActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onExitWevView", WebViewExitEvent.class),
        }));

        // EventUpdateTodoCount is listed only here.
        putIndex(new SimpleSubscriberInfo(com.lorbedor.presentation.ui.message.MessageWorkflowActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("eventUpdateTodoCount", EventUpdateTodoCount.class),
        }));

        // EventSlectJobs is listed only here. EditCompanyCardActivity uses the same method names,
        // onDepartSelected and onJobSelected, for SelectDepartmentEvent and SelectJobEvent.
        putIndex(new SimpleSubscriberInfo(com.lorbedor.presentation.ui.app.AppRoleMembersListActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onContactSelectResultEvent", ContactSelectResultEvent.class),
            new SubscriberMethodInfo("onDepartSelected", EventDepartSelected.class),
            new SubscriberMethodInfo("onJobSelected", EventSlectJobs.class),
        }));

        // onShareSuccess is sticky, and the other twelve handlers use POSTING.
        putIndex(new SimpleSubscriberInfo(com.lorbedor.presentation.ui.task.view.INewTaskDetailCheckListView.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEventDescriptionSubmit", EventRichEditorResult.class),
            new SubscriberMethodInfo("onEventTaskMemberChanged", EventTaskMemberChanged.class),
            new SubscriberMethodInfo("onEventParentTaskSelected", EventParentTaskSelected.class),
            new SubscriberMethodInfo("onEventLinkProjectSelected", EventLinkProjectSelected.class),
            new SubscriberMethodInfo("onContactSelectResultEvent", ContactSelectResultEvent.class),
            new SubscriberMethodInfo("onEventTaskModified", EventTaskModified.class),
            new SubscriberMethodInfo("onTaskTagChanged", EventSetTaskTag.class),
            new SubscriberMethodInfo("onEventTaskDeleted", EventTaskDeleted.class),
            new SubscriberMethodInfo("onSelectImageAndKnowledgeResult", SelectKnowledgeAndImageEvent.class),
            new SubscriberMethodInfo("onSelectImageResult", ImageSelectResultEvent.class),
            new SubscriberMethodInfo("onSelectKnowledgeResult", NodeSelectResultEvent.class),
            new SubscriberMethodInfo("onSelectLocalFileResult", FileSelectResultEvent.class),
            new SubscriberMethodInfo("onShareSuccess", ShareSuccessEvent.class, ThreadMode.POSTING, 0, true),
        }));

        // Handles EventCreateProjectSuccess as onCreateNewProjectInCompany.
        putIndex(new SimpleSubscriberInfo(com.lorbedor.presentation.ui.apk.SelectAddApkFolderTemplatesActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onCreateNewProjectInCompany", EventCreateProjectSuccess.class),
        }));

        // EventChangeGradeViewScale is listed only here. EventDeleteRow is taken in POSTING mode.
        putIndex(new SimpleSubscriberInfo(com.lorbedor.presentation.ui.worksheet.fragment.WorkSheetGradeViewRecordListFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEventWorkSheetBtnClick", EventWorkSheetBtnClick.class),
            new SubscriberMethodInfo("onEventChangeGradeViewScale", EventChangeGradeViewScale.class),
            new SubscriberMethodInfo("eventUpdateRow", EventUpdateRow.class),
            new SubscriberMethodInfo("onRowCreatedEvent", EventWorkSheetRecordCreated.class),
            new SubscriberMethodInfo("onEventDeleteRow", EventDeleteRow.class),
            new SubscriberMethodInfo("onEventUpdateWorksheetView", EventUpdateWorksheetView.class),
            new SubscriberMethodInfo("onEventWorkFlowProcessSocket", EventWorkFlowProcessSocket.class),
        }));

        // SelectDepartmentEvent and SelectJobEvent are listed only here.
        putIndex(new SimpleSubscriberInfo(com.lorbedor.presentation.ui.mine.EditCompanyCardActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onDepartSelected", SelectDepartmentEvent.class),
            new SubscriberMethodInfo("onJobSelected", SelectJobEvent.class),
        }));

        // Has the same three handlers as MyGroupFragment.
        putIndex(new SimpleSubscriberInfo(com.lorbedor.presentation.ui.addressbook.view.IMyGroupView.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("updateGroupList", SelectGroupEvent.class),
            new SubscriberMethodInfo("onGroupCreateResult", CreateGroupResultEvent.class),
            new SubscriberMethodInfo("onGroupRenamed", EditGroupEvent.class),
        }));

        // EventFileAuthorityEdit is listed only here.
        putIndex(new SimpleSubscriberInfo(com.lorbedor.presentation.ui.dispatch.FileDispatchShareActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onFileShareAuthorityEdit", EventFileAuthorityEdit.class),
        }));

        // Handles EventUpdateRowOwner as onEventUpdateRowOwner.
        putIndex(new SimpleSubscriberInfo(com.lorbedor.presentation.ui.worksheet.WorkSheetRowOwnerActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEventUpdateRowOwner", EventUpdateRowOwner.class),
        }));

        // Province, city and area selections arrive through three separate handlers.
        putIndex(new SimpleSubscriberInfo(com.lorbedor.presentation.ui.worksheet.fragment.SelectFilterAreaDialogFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEventSelectProvince", EventSelectedProvince.class),
            new SubscriberMethodInfo("onEventSelectCity", EventSelectedCity.class),
            new SubscriberMethodInfo("onEventSelectArea", EventSelectedArea.class),
        }));

        // ScheduleSeachChangeEvent and ClearScheduleSearchEvent are listed only here.
        putIndex(new SimpleSubscriberInfo(com.lorbedor.presentation.ui.schedule.SearchScheduleDataListFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("eventSearchKeyWorldChange", ScheduleSeachChangeEvent.class),
            new SubscriberMethodInfo("eventClearSearch", ClearScheduleSearchEvent.class),
        }));

        // EventSelectCoverMode is listed only here.
        putIndex(new SimpleSubscriberInfo(com.lorbedor.presentation.ui.worksheet.SelectCardCoverActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEventSelectCoverMode", EventSelectCoverMode.class),
        }));

        // EventOwnAdminChanged, EventRemoveMembers, EventAddRoleMembers, EventRefreshAppRoleList
        // and EventUpdateMemberStatus are listed only here.
        putIndex(new SimpleSubscriberInfo(com.lorbedor.presentation.ui.app.AppRolesActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEventRoleExitApp", EventRoleExitApp.class),
            new SubscriberMethodInfo("onEventChangeAppOwner", EventChangeAppOwner.class),
            new SubscriberMethodInfo("onEventOwnAdminChanged", EventOwnAdminChanged.class),
            new SubscriberMethodInfo("onEventRemoveMembers", EventRemoveMembers.class),
            new SubscriberMethodInfo("onEventAddRoleMembers", EventAddRoleMembers.class),
            new SubscriberMethodInfo("onEventRefreshAppRoleList", EventRefreshAppRoleList.class),
            new SubscriberMethodInfo("onEventUpdateMemberStatus", EventUpdateMemberStatus.class),
        }));

        // EventSetProjectFolder, EventProjectConfig and EventUpdateFolderTemplateScope are listed
        // only here.
        putIndex(new SimpleSubscriberInfo(com.lorbedor.presentation.ui.task.ProjectMoreSettingActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onContactSelectResultEvent", ContactSelectResultEvent.class),
            new SubscriberMethodInfo("onOpennessEvent", EventProjectOpenness.class),
            new SubscriberMethodInfo("onChooseProjectFolder", EventSetProjectFolder.class),
            new SubscriberMethodInfo("onPorjectConfig", EventProjectConfig.class),
            new SubscriberMethodInfo("onTemplateScope", EventUpdateFolderTemplateScope.class),
        }));

        // Handles SelectCountryEvent as eventCountSelected.
        putIndex(new SimpleSubscriberInfo(com.lorbedor.presentation.ui.login.CountrySelectActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("eventCountSelected", SelectCountryEvent.class),
        }));

        // onEventUnReadCountUpdated is declared as two overloads, taking CompanyCreateEvent and
        // EventUnReadCountUpdated, like AddressBookFragment.
        putIndex(new SimpleSubscriberInfo(com.lorbedor.presentation.ui.addressbook.view.IAddressBookView.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEventUnReadCountUpdated", CompanyCreateEvent.class),
            new SubscriberMethodInfo("onEventUnReadCountUpdated", EventUnReadCountUpdated.class),
            new SubscriberMethodInfo("updateContactList", SelectContactEvent.class),
            new SubscriberMethodInfo("updateGroupList", SelectGroupEvent.class),
        }));

        // UpdateTransmissionEvent is listed only here.
        putIndex(new SimpleSubscriberInfo(com.lorbedor.presentation.ui.knowledge.LoadingFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onTransmissionUpdateEvent", UpdateTransmissionEvent.class),
        }));

        // The largest handler list in this index, all in POSTING mode, so every result arrives on
        // the posting thread. NodeSelectResultEvent is listed under both kcNodeSelectedEvent and
        // onSelectKnowledgeResult, so one post invokes both. EventChangeRowShareRangeStatus is a
        // different class from the EventChangeShareRangeStatus used by the history lists.
        putIndex(new SimpleSubscriberInfo(com.lorbedor.presentation.ui.worksheet.fragment.WorkSheetRecordDetailFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEventUpdateWorkSheetImagePreviewDelete", EventUpdateWorkSheetImagePreviewDelete.class),
            new SubscriberMethodInfo("eventCountSelected", SelectCountryEvent.class),
            new SubscriberMethodInfo("onEventSendChatAddress", EventSendChatAddress.class),
            new SubscriberMethodInfo("onEventSelectOcrControlResult", EventSelectOcrControlResult.class),
            new SubscriberMethodInfo("onEventSelectOcrRelevanceRow", EventSelectOcrRelevanceRow.class),
            new SubscriberMethodInfo("onEventOcrResult", EventOcrResult.class),
            new SubscriberMethodInfo("onEventOCRResultSelect", EventOCRResultSelect.class),
            new SubscriberMethodInfo("onEventTakePhoto", EventTakePhoto.class),
            new SubscriberMethodInfo("onEventOnlyGetCamera2PicList", EventOnlyGetCamera2PicList.class),
            new SubscriberMethodInfo("onEventQrScanAddRelevanceResult", EventQrScanAddRelevanceResult.class),
            new SubscriberMethodInfo("onEventSelectClipBoardString", EventSelectClipBoardString.class),
            new SubscriberMethodInfo("onEventQrScanInputResult", EventQrScanInputResult.class),
            new SubscriberMethodInfo("onEventMultipleLevelRelevanceSelected", EventMultipleLevelRelevanceSelected.class),
            new SubscriberMethodInfo("onEventRichEditorResult", EventRichEditorResult.class),
            new SubscriberMethodInfo("onEventWorkSheetSignatureEnd", EventWorkSheetSignatureEnd.class),
            new SubscriberMethodInfo("onRowCreatedEvent", EventWorkSheetRecordCreated.class),
            new SubscriberMethodInfo("onEventSelectRelevanceRow", EventSelectRelevanceRow.class),
            new SubscriberMethodInfo("onEventScanCreateRowSuccess", EventScanCreateRowSuccess.class),
            new SubscriberMethodInfo("onEventScanCreateRowUpdateValues", EventScanCreateRowUpdateValues.class),
            new SubscriberMethodInfo("onEventCancelScanInput", EventCancelScanInput.class),
            new SubscriberMethodInfo("onEventWorkSheetFrontInputSkip", EventWorkSheetFrontInputSkip.class),
            new SubscriberMethodInfo("onEventWorkSheetAttachmentUpload", EventWorkSheetAttachmentUpload.class),
            new SubscriberMethodInfo("onEventProjectDeleted", EventProjectDeleted.class),
            new SubscriberMethodInfo("onSheduleDeleted", ScheduleExitEvent.class),
            new SubscriberMethodInfo("associatedControlsEvent", AssociatedControlsEvent.class),
            new SubscriberMethodInfo("scheduleSelectEvent", ScheduleSelectEvent.class),
            new SubscriberMethodInfo("scheduleCreateEvent", ScheduleCreateEvent.class),
            new SubscriberMethodInfo("kcNodeSelectedEvent", NodeSelectResultEvent.class),
            new SubscriberMethodInfo("onRemoveDepartment", EventRemoveDepartment.class),
            new SubscriberMethodInfo("onDepartSelected", EventDepartSelected.class),
            new SubscriberMethodInfo("onContactSelectResultEvent", ContactSelectResultEvent.class),
            new SubscriberMethodInfo("onEventMemberMultipleRemove", EventMemberMultipleRemove.class),
            new SubscriberMethodInfo("onRemoveCityValue", EventRemoveCityValue.class),
            new SubscriberMethodInfo("onEventSelectProvince", EventSelectedProvince.class),
            new SubscriberMethodInfo("onEventSelectCity", EventSelectedCity.class),
            new SubscriberMethodInfo("onEventSelectArea", EventSelectedArea.class),
            new SubscriberMethodInfo("onSelectImageResult", ImageSelectResultEvent.class),
            new SubscriberMethodInfo("onSelectKnowledgeResult", NodeSelectResultEvent.class),
            new SubscriberMethodInfo("onSelectImageAndKnowledgeResult", SelectKnowledgeAndImageEvent.class),
            new SubscriberMethodInfo("onSelectFileResult", FileSelectResultEvent.class),
            new SubscriberMethodInfo("onEventVideoRecordEnd", EventVideoRecordEnd.class),
            new SubscriberMethodInfo("onEventDeleteRelevanceRow", EventDeleteRelevanceRow.class),
            new SubscriberMethodInfo("onEventAddRelevanceRow", EventAddRelevanceRow.class),
            new SubscriberMethodInfo("onEventNewAddRelevanceRow", EventNewAddRelevanceRow.class),
            new SubscriberMethodInfo("onEventCloseRelevanceActivity", EventCloseRelevanceActivity.class),
            new SubscriberMethodInfo("onEventRowCommentDeleted", EventRowCommentDeleted.class),
            new SubscriberMethodInfo("onEventWorkSheetBtnClick", EventWorkSheetBtnClick.class),
            new SubscriberMethodInfo("onEventWortSheetRowShare", EventWorkSheetRowShare.class),
            new SubscriberMethodInfo("onEventWorkSheetRowBtnEdited", EventWorkSheetRowBtnEdited.class),
            new SubscriberMethodInfo("onEventRelevanceRowChanged", EventRelevanceRowChanged.class),
            new SubscriberMethodInfo("onAttachmentUploaded", AttachmentUploadEvent.class),
            new SubscriberMethodInfo("onEventDeleteRow", EventDeleteRow.class),
            new SubscriberMethodInfo("onEventUpdateRowOwner", EventUpdateRowOwner.class),
            new SubscriberMethodInfo("eventShareRangeStatusChange", EventChangeRowShareRangeStatus.class),
            new SubscriberMethodInfo("onEventUpdateInputControl", EventRowInput.class),
            new SubscriberMethodInfo("onEventWorkRecordCommentCount", EventWorkRecordCommentCount.class),
            new SubscriberMethodInfo("onCommentAddSuccess", EventWorkSheetCommentAdd.class),
            new SubscriberMethodInfo("onEventTaskStatusChanged", EventTaskStatusChanged.class),
            new SubscriberMethodInfo("onEventUploadWorksheetFileResult", EventUploadWorksheetFileResult.class),
            new SubscriberMethodInfo("onEventUpdateWorkSheetUploading", EventUpdateWorkSheetUploading.class),
            new SubscriberMethodInfo("onEventWorkFlowProcessSocket", EventWorkFlowProcessSocket.class),
        }));

        // Has the same two handlers as IStarTaskListView.
        putIndex(new SimpleSubscriberInfo(com.lorbedor.presentation.ui.task.StarTaskListActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEventTaskModified", EventTaskModified.class),
            new SubscriberMethodInfo("onEventTaskDeleted", EventTaskDeleted.class),
        }));

        // Handles EventKf5NotifyUpdate in POSTING mode.
        putIndex(new SimpleSubscriberInfo(com.lorbedor.presentation.ui.other.view.IFeedbackView.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEventKf5NotifyUpdate", EventKf5NotifyUpdate.class),
        }));

        // EventUpdateWorkSheetShowhideStatus and EventNeedCheckShowTabChangeDialog are listed only
        // here.
        putIndex(new SimpleSubscriberInfo(com.lorbedor.presentation.ui.app.fragment.AppBottomGuideStyleFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEventAppWorksheetShowHide", EventAppWorksheetShowHide.class),
            new SubscriberMethodInfo("onEventUpdateWorkSheetShowhideStatus", EventUpdateWorkSheetShowhideStatus.class),
            new SubscriberMethodInfo("onEventNeedCheckShowTabChangeDialog", EventNeedCheckShowTabChangeDialog.class),
        }));

        // Shares KcFileSelectEvent with NodeListActivity under onFileSelectedToUpload.
        putIndex(new SimpleSubscriberInfo(com.lorbedor.presentation.ui.knowledge.KnowledgeActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onFileSelectedToUpload", KcFileSelectEvent.class),
            new SubscriberMethodInfo("onShareFolderCreated", CreateFolderEvent.class),
        }));

        // CreateFolderOnSelectEvent is listed only here.
        putIndex(new SimpleSubscriberInfo(com.lorbedor.presentation.ui.knowledge.SelectFolderFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onCreateShareFolderEvent", CreateFolderOnSelectEvent.class),
        }));

        // EventSetCustomAppGuideStyle is listed only here. The other nine handlers are shared with
        // AppWorkSheetListFragment.
        putIndex(new SimpleSubscriberInfo(com.lorbedor.presentation.ui.app.AppDetailActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEventEditAppDetailInfo", EventEditAppDetailInfo.class),
            new SubscriberMethodInfo("onEventEditAppDesc", EventEditAppDesc.class),
            new SubscriberMethodInfo("onEventRefreshAppDetailWorkSheet", EventRefreshAppDetailWorkSheet.class),
            new SubscriberMethodInfo("onEventAppDeleted", EventAppDeleted.class),
            new SubscriberMethodInfo("onEventRoleExitApp", EventRoleExitApp.class),
            new SubscriberMethodInfo("onEventChangeAppOwner", EventChangeAppOwner.class),
            new SubscriberMethodInfo("onEventDeleteWorksheet", EventDeleteWorksheet.class),
            new SubscriberMethodInfo("onEventEditWorksheetInfo", EventEditWorksheetInfo.class),
            new SubscriberMethodInfo("onEventCopyWorksheetSuccess", EventCopyWorksheetSuccess.class),
            new SubscriberMethodInfo("onEventSetCustomAppGuideStyle", EventSetCustomAppGuideStyle.class),
        }));

        // Handles ContactSelectResultEvent in POSTING mode.
        putIndex(new SimpleSubscriberInfo(com.lorbedor.presentation.ui.worksheet.SelectWorkSheetRowOwnerActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onContactSelectResultEvent", ContactSelectResultEvent.class),
        }));

        // EventRenameFileName is listed only here. Company and next-folder events are shared with
        // SelectFileActivity.
        putIndex(new SimpleSubscriberInfo(com.lorbedor.presentation.ui.knowledge.SelectFolderActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onSelectCompany", KcSelectCompanyEvent.class),
            new SubscriberMethodInfo("onNextLevelFolder", KcSelectNextLevelFolderEvent.class),
            new SubscriberMethodInfo("onEventRename", EventRenameFileName.class),
        }));

        // Handles EventModifyStage as onModifyStage, like NewTaskDetailCheckListActivity.
        putIndex(new SimpleSubscriberInfo(com.lorbedor.presentation.ui.task.TaskStructureActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onRefreshTask", EventRefreshTaskStructure.class),
            new SubscriberMethodInfo("onModifyStage", EventModifyStage.class),
            new SubscriberMethodInfo("onFinishEvent", EventProjectDetailNoPermission.class),
        }));

        // Takes EventPushRegisterSuccess in POSTING mode.
        putIndex(new SimpleSubscriberInfo(com.lorbedor.presentation.ui.mine.SystemSettingActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEventAliasSuccess", EventPushRegisterSuccess.class),
        }));

        // Shares RecordSortSelectStateEvent with WorksheetRecordSortFragment.
        putIndex(new SimpleSubscriberInfo(com.lorbedor.presentation.ui.worksheet.view.WorkSheetFilterSortFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onRecordSortSelectStateEvent", RecordSortSelectStateEvent.class),
        }));

        // Handles ScheduleCategoryChangeEvent as receiveScheduleCategoryChange, like the other
        // schedule presenters.
        putIndex(new SimpleSubscriberInfo(com.lorbedor.presentation.ui.schedule.presenter.impl.ScheduleCategorySelectPresenter.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("receiveScheduleCategoryChange", ScheduleCategoryChangeEvent.class),
        }));

        // Shares EventConfirmReportFilter with WorkSheetReportDetailActivity.
        putIndex(new SimpleSubscriberInfo(com.lorbedor.presentation.ui.worksheet.fragment.WorkSheetReportDetailFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEventConfirmReportFilter", EventConfirmReportFilter.class),
        }));

        // Handles EventRefreshProjectList as onDataChanged and EventProjectDeleted as
        // onProjectDelete.
        putIndex(new SimpleSubscriberInfo(com.lorbedor.presentation.ui.task.ProjectHomeFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onDataChanged", EventRefreshProjectList.class),
            new SubscriberMethodInfo("onProjectDelete", EventProjectDeleted.class),
        }));

    }

    /**
     * Keys each entry by the subscriber class stored inside the info, so the key cannot disagree
     * with the info's own class. HashMap.put replaces an existing entry without warning, so a
     * second entry for the same class would discard the first, and the first entry's handlers
     * would disappear from lookups.
     */
    private static void putIndex(SubscriberInfo info) {
        // Called only from the static block; once that block ends, nothing writes the map again.
        SUBSCRIBER_INDEX.put(info.getSubscriberClass(), info);
    }

    /**
     * EventBus's method finder calls this with the registering object's class, then with each
     * superclass as it walks up the chain. A non-null result supplies that class's handler list
     * and replaces the annotation scan for that class only. For example, registering an
     * OldHomeActivity returns its seventeen-entry info, and any superclass without an entry gets
     * null and is scanned by reflection.
     */
    @Override
    public SubscriberInfo getSubscriberInfo(Class<?> subscriberClass) {
        // A plain hash lookup on the Class object. EventBus caches the resolved handler list per
        // subscriber class, so this lookup normally runs once per class, on its first
        // registration.
        SubscriberInfo info = SUBSCRIBER_INDEX.get(subscriberClass);
        // A non-null info is treated as the complete handler list for this class, so the class is
        // not scanned for annotated methods.
        if (info != null) {
            return info;
        } else {
            // Returning null, rather than an empty info, makes the finder fall back to reflection
            // for this class, so classes missing from the map still register through their
            // annotations.
            return null;
        }
    }
}
