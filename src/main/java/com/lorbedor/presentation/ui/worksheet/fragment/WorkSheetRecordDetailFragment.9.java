package com.lorbedor.presentation.ui.worksheet.fragment;

import android.text.TextUtils;
import android.view.View;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lorbedor.app.entity.ImageFile;
import com.lorbedor.data.model.local.Contact;
import com.lorbedor.data.model.local.SelectDepartment;
import com.lorbedor.data.model.net.worksheet.WorkSheetDetail;
import com.lorbedor.data.model.net.worksheet.WorksheetTemplateControl;
import com.lorbedor.presentation.reactnative.model.TaskpreviewImagesModel;
import com.lorbedor.presentation.reactnative.util.RnModelUtil;
import com.lorbedor.presentation.ui.addressbook.event.ContactSelectResultEvent;
import com.lorbedor.presentation.ui.base.BaseFragmentV2;
import com.lorbedor.presentation.ui.file.event.FileSelectResultEvent;
import com.lorbedor.presentation.ui.image.event.ImageSelectResultEvent;
import com.lorbedor.presentation.ui.knowledge.event.LinkFileEvent;
import com.lorbedor.presentation.ui.knowledge.event.NodeSelectResultEvent;
import com.lorbedor.presentation.ui.other.event.EventVideoRecordEnd;
import com.lorbedor.presentation.ui.post.SelectFileV4Fragment;
import com.lorbedor.presentation.ui.post.event.SelectKnowledgeAndImageEvent;
import com.lorbedor.presentation.ui.reactnative.model.AttachmentUploadInfo;
import com.lorbedor.presentation.ui.task.SelectAreaDialogFragment;
import com.lorbedor.presentation.ui.task.event.EventDepartSelected;
import com.lorbedor.presentation.ui.task.event.EventRemoveCityValue;
import com.lorbedor.presentation.ui.task.event.EventRemoveDepartment;
import com.lorbedor.presentation.ui.task.event.EventSelectedArea;
import com.lorbedor.presentation.ui.task.event.EventSelectedCity;
import com.lorbedor.presentation.ui.task.event.EventSelectedProvince;
import com.lorbedor.presentation.ui.task.view.ITaskCommentView;
import com.lorbedor.presentation.ui.task.view.TaskControlSeekBarPopupWindow;
import com.lorbedor.presentation.ui.task.view.TaskControlStarPopupWindow;
import com.lorbedor.presentation.ui.task.view.customView.CustomSeekBar;
import com.lorbedor.presentation.ui.task.view.customView.StarBar;
import com.lorbedor.presentation.ui.worksheet.event.EventMemberMultipleRemove;
import com.lorbedor.presentation.ui.worksheet.view.IWorkSheetRecordDetailFragmentView;
import com.lorbedor.presentation.ui.worksheet.view.SelectDepartmentDialogFragment;
import com.lorbedor.presentation.util.system.DatePickerUtil;
import com.lorbedor.presentation.util.view.DisplayUtil;
import com.mylibs.utils.DateUtil;

import in.workarounds.bundler.Bundler;
import in.workarounds.bundler.annotations.Arg;
import in.workarounds.bundler.annotations.RequireBundler;
import in.workarounds.bundler.annotations.Required;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.UUID;

import org.greenrobot.eventbus.Subscribe;

/**
 * Arguments are filled through the generated Bundler builder, and all of them are optional.
 */
@RequireBundler
public class WorkSheetRecordDetailFragment extends BaseFragmentV2 implements
		IWorkSheetRecordDetailFragmentView, ITaskCommentView.OnTaskCommentDeletedListener {

	@Arg
	@Required(false)
	Class mClass;
	@Arg
	@Required(false)
	WorkSheetDetail mWorkSheetDetail;
	@Arg
	@Required(false)
	String mRowId;
	@Arg
	@Required(false)
	String mProjectId;

	private Gson mGson = new Gson();


	private ArrayList<WorksheetTemplateControl> mControls;

	private SelectDepartmentDialogFragment mSelectDepart;
	/**
	 * Index into mControls of the control being edited. Every picker result handler below writes
	 * to this position, so it must point at the right control before a picker is opened.
	 */
	private int mUpdateControlPos;

	/**
	 * Stores the picked start time together with the existing end time; if the start lies after
	 * the end, the end is moved to the last second of the start day.
	 */
	private void endSelectStartTime(Calendar calendar) {
		WorksheetTemplateControl customControl = mControls.get(mUpdateControlPos);
		if (!TextUtils.isEmpty(customControl.value)) {
			ArrayList<String> dateTimeSolts = mGson.fromJson(customControl.value, new TypeToken<List<String>>() {
			}.getType());
			if (dateTimeSolts != null && dateTimeSolts.size() > 0) {
				ArrayList<String> dateTime = new ArrayList<>();
				String startTime = DateUtil.getStr(calendar.getTime(), "yyyy-MM-dd HH:mm:ss");
				dateTime.add(startTime);
				Date endDate = null;
				String endTime = "";
				// The stored value is a JSON array of two strings, start then end. An empty end is
				// kept as an empty string.
				if (!TextUtils.isEmpty(dateTimeSolts.get(1))) {
					endTime = dateTimeSolts.get(1);
					// The end is parsed with minute precision, so any stored seconds play no part
					// in the comparison below.
					endDate = DateUtil.getDate(endTime, "yyyy-MM-dd HH:mm");
				}
				// When the picked start lies after the stored end, the end is pushed to 23:59:59
				// of the picked day. For example, a start of 18:30 against an end of 09:00 gives
				// an end of 23:59:59 on the start's day.
				if (endDate != null && !TextUtils.isEmpty(endTime) && calendar.getTime().compareTo(endDate) > 0) {
					calendar.set(Calendar.HOUR_OF_DAY, 23);
					calendar.set(Calendar.MINUTE, 59);
					calendar.set(Calendar.SECOND, 59);
					calendar.set(Calendar.MILLISECOND, 0);
					endTime = DateUtil.getStr(calendar.getTime(), "yyyy-MM-dd HH:mm:ss");
				}
				dateTime.add(endTime);
				refreshStartTime(dateTime);
			} else {
				ArrayList<String> dateTime = new ArrayList<>();
				String startTime = DateUtil.getStr(calendar.getTime(), "yyyy-MM-dd HH:mm:ss");
				String endTime = "";
				dateTime.add(startTime);
				dateTime.add(endTime);
				refreshStartTime(dateTime);
			}
		} else {
			ArrayList<String> dateTime = new ArrayList<>();
			String startTime = DateUtil.getStr(calendar.getTime(), "yyyy-MM-dd HH:mm:ss");
			String endTime = "";
			dateTime.add(startTime);
			dateTime.add(endTime);
			refreshStartTime(dateTime);
		}
	}

	private void refreshStartTime(ArrayList<String> dateTimeSolts){
		String value = mGson.toJson(dateTimeSolts);
		// This runs before the control's value is overwritten, so it still sees the previous
		// value. The text stitching runs after the write and sees the new one.
		checkShowUpdate(mUpdateControlPos,value);
		mControls.get(mUpdateControlPos).value = value;
		checkControlsTextStitching(mControls.get(mUpdateControlPos));
	}

	private void showSelectDepartment(WorksheetTemplateControl mControl) {
		if (mWorkSheetDetail != null) {
			// The worksheet detail's project id takes precedence over the argument.
			mProjectId = mWorkSheetDetail.mProjectId;
		}
		// Without a project id no department dialog is shown.
		if (TextUtils.isEmpty(mProjectId)) {
			return;
		} else if (mControl.mEnumDefault == 1) {

		}
		ArrayList<SelectDepartment> mSelectedDepartMents = new ArrayList<>();
		// An empty value or "[]" opens the dialog with no preselection.
		if (!TextUtils.isEmpty(mControl.value) && !mControl.value.equals("[]")) {
			mSelectedDepartMents = mGson.fromJson(mControl.value, new TypeToken<List<SelectDepartment>>() {
			}.getType());
		}
		// Single selection only.
		boolean isMulitiple = false;
		// The class and row id are passed so the result events can be matched back through
		// check().
		mSelectDepart = Bundler.selectDepartmentDialogFragment(mProjectId, WorkSheetRecordDetailFragment.class, mRowId, isMulitiple, mSelectedDepartMents).create();
		mSelectDepart.show(getActivity().getSupportFragmentManager(), "");
	}

	@Subscribe
	public void onRemoveDepartment(EventRemoveDepartment eventRemoveDepartment) {
		// Events are broadcast on the bus, so each handler acts only on events tagged with this
		// class and row id.
		if (eventRemoveDepartment.check(WorkSheetRecordDetailFragment.class, mRowId)) {
			checkShowUpdate(mUpdateControlPos,"");
			mControls.get(mUpdateControlPos).value = "";
			checkControlsTextStitching(mControls.get(mUpdateControlPos));
		}
	}

	@Subscribe
	public void onDepartSelected(EventDepartSelected eventDepartSelected) {
		if (eventDepartSelected.check(WorkSheetRecordDetailFragment.class, mRowId) && eventDepartSelected.mDepartments != null) {
			ArrayList<SelectDepartment> list = eventDepartSelected.mDepartments;
			checkShowUpdate(mUpdateControlPos,mGson.toJson(list));
			mControls.get(mUpdateControlPos).value = mGson.toJson(list);
			checkControlsTextStitching(mControls.get(mUpdateControlPos));
		}
	}



	@Subscribe
	public void onContactSelectResultEvent(ContactSelectResultEvent contactSelectResultEvent) {
		if (WorkSheetRecordDetailFragment.class.equals(contactSelectResultEvent.mClass)
				&& TextUtils.equals(mRowId, contactSelectResultEvent.mId)) {
			ArrayList<Contact> contacts = mGson.fromJson(mControls.get(mUpdateControlPos).value, new TypeToken<List<Contact>>() {
			}.getType());
			if (contacts == null) {
				contacts = new ArrayList<>();
			}
			// The new selection replaces the stored contact list entirely.
			contacts.clear();
			contacts.addAll(contactSelectResultEvent.mSelectedContactList);
			checkShowUpdate(mUpdateControlPos,mGson.toJson(contacts));
			mControls.get(mUpdateControlPos).value = mGson.toJson(contacts);
			checkControlsTextStitching(mControls.get(mUpdateControlPos));
		}
	}

	@Subscribe
	public void onEventMemberMultipleRemove(EventMemberMultipleRemove event) {
		if (WorkSheetRecordDetailFragment.class.equals(event.mClass) && TextUtils.equals(mRowId, event.mId)) {
			ArrayList<Contact> contacts = mGson.fromJson(mControls.get(mUpdateControlPos).value, new TypeToken<List<Contact>>() {
			}.getType());
			if (contacts == null) {
				contacts = new ArrayList<>();
			}
			contacts.clear();
			contacts.addAll(event.mSelectedContactList);
			checkShowUpdate(mUpdateControlPos,mGson.toJson(contacts));
			mControls.get(mUpdateControlPos).value = mGson.toJson(contacts);
			checkControlsTextStitching(mControls.get(mUpdateControlPos));
		}
	}

    /* Seek Bar Start*/

	private WorksheetTemplateControl mControl;

	private void showSelectSeekBar(View view) {
		// An empty value opens the bar at 0.
		TaskControlSeekBarPopupWindow seekBarWindow = new TaskControlSeekBarPopupWindow(getActivity(), TextUtils.isEmpty(mControl.value) ? 0 : Integer.parseInt(mControl.value));
		seekBarWindow.showPop(view, DisplayUtil.dp2Px(56));
		// Both callbacks write the value, so the control follows the drag live and is written once
		// more when the drag ends.
		seekBarWindow.setOnProgressChangeListener(new CustomSeekBar.onProgressChangeListener() {
			@Override
			public void onProgressChange(int progress) {
				checkShowUpdate(mUpdateControlPos, String.valueOf(progress));
				mControls.get(mUpdateControlPos).value = String.valueOf(progress);
				checkControlsTextStitching(mControls.get(mUpdateControlPos));
			}

			@Override
			public void onDragEnd(int progress) {
				checkShowUpdate(mUpdateControlPos, String.valueOf(progress));
				mControls.get(mUpdateControlPos).value = String.valueOf(progress);
				checkControlsTextStitching(mControls.get(mUpdateControlPos));
			}
		});
	}

	private void showSelectStarBar(View view) {
		TaskControlStarPopupWindow window = new TaskControlStarPopupWindow(getActivity(),
				TextUtils.isEmpty(mControl.value) ? 0 : Float.parseFloat(mControl.value), mControl.mControlName);
		window.showPop(view, DisplayUtil.dp2Px(56));
		window.setOnStarChangeListener(new StarBar.OnStarChangeListener() {
			@Override
			public void onStarChange(float mark) {
				// Keeps only the first character of the mark's text. For example, 4.0 becomes
				// "4.0", then "4", which is stored.
				checkShowUpdate(mUpdateControlPos, String.valueOf(Integer.parseInt(String.valueOf(mark).substring(0,1))));
				mControls.get(mUpdateControlPos).value = String.valueOf(Integer.parseInt(String.valueOf(mark).substring(0,1)));
				checkControlsTextStitching(mControls.get(mUpdateControlPos));
			}
		});
	}

    /* Seek Bar End*/

    /* Area Select Start*/

	private SelectAreaDialogFragment mSelectAreaDialog;
	private String mProvince;
	private String mCity;
	private String mArea;
	private String mCityValue;
	/**
	 * Id of the deepest level chosen so far. It is stored as the control's cityId on commit.
	 */
	private String mLastCityId;
	private String mProvinceId;
	private String mCityId;
	private String mAreaId;

	private void showSelectAreaWindow(int type) {
		mSelectAreaDialog = Bundler.selectAreaDialogFragment(type, mRowId, WorkSheetRecordDetailFragment.class).create();
		mSelectAreaDialog.show(getActivity().getSupportFragmentManager(), "");
		// Runs after show(), so selections from the new dialog start from empty fields.
		clearCityData();
		mSelectAreaDialog.setOnDismissListener(new SelectAreaDialogFragment.OnDismissListener() {
			@Override
			public void onDialogDismiss() {
				// The value is committed on dismiss only if at least one level was chosen.
				if (!TextUtils.isEmpty(mLastCityId)) {
					updateCityValue();
				}
			}
		});
	}

	private void clearCityData() {
		mProvince = "";
		mCity = "";
		mArea = "";
		mProvinceId = "";
		mCityId = "";
		mAreaId = "";
		mLastCityId = "";
		mCityValue = "";
	}

	@Subscribe
	public void onRemoveCityValue(EventRemoveCityValue event) {
		if (event.check(WorkSheetRecordDetailFragment.class, mRowId)) {
			checkShowUpdate(mUpdateControlPos, "");
			mControl.value = "";
			mControl.cityId = "";
			checkControlsTextStitching(mControls.get(mUpdateControlPos));
		}
	}

	@Subscribe
	public void onEventSelectProvince(EventSelectedProvince event) {
		if (event.check(WorkSheetRecordDetailFragment.class, mRowId) && event.mProvinceCity != null) {
			mProvince = event.mProvinceCity.name;
			mProvinceId = event.mProvinceCity.id;
			mCityValue = mProvince;
			mLastCityId = event.mProvinceCity.id;
		}
	}

	private void updateCityValue() {
		checkShowUpdate(mUpdateControlPos, mCityValue);
		mControls.get(mUpdateControlPos).value = mCityValue;
		mControls.get(mUpdateControlPos).cityId = mLastCityId;
		checkControlsTextStitching(mControls.get(mUpdateControlPos));
		// Cleared so a later dialog cannot reuse this selection.
		clearCityData();
	}

	@Subscribe
	public void onEventSelectCity(EventSelectedCity event) {
		if (event.check(WorkSheetRecordDetailFragment.class, mRowId)) {
			if (event.mProvinceCity != null) {
				mCity = event.mProvinceCity.name;
				mCityId = event.mProvinceCity.id;
				// Levels are joined with "/". For example, province P and city C give "P/C".
				mCityValue = mProvince + "/" + mCity;
				mLastCityId = event.mProvinceCity.id;
			} else {
				// No city chosen falls back to the province alone, provided a province exists.
				if (!TextUtils.isEmpty(mProvince)) {
					mCityValue = mProvince;
					mLastCityId = mProvinceId;
				}
			}
		}
	}

	@Subscribe
	public void onEventSelectArea(EventSelectedArea event) {
		if (event.check(WorkSheetRecordDetailFragment.class, mRowId)) {
			if (event.mProvinceCity != null) {
				mArea = event.mProvinceCity.name;
				mAreaId = event.mProvinceCity.id;
				mCityValue = mProvince + "/" + mCity + "/" + mArea;
				mLastCityId = event.mProvinceCity.id;
			} else {
				// No area chosen falls back to the deepest level already chosen.
				if (!TextUtils.isEmpty(mProvince)) {
					if (TextUtils.isEmpty(mCity)) {
						mCityValue = mProvince;
						mLastCityId = mProvinceId;
					} else {
						mCityValue = mProvince + "/" + mCity;
						mLastCityId = mCityId;
					}

				}
			}
		}
	}

    /* Area Select End */

    /* File Select Start */

	private String mEventBusId = UUID.randomUUID().toString();
	private SelectFileV4Fragment selectFragment;

	private void showSelectWayDialog(int position) {
		selectFragment = new SelectFileV4Fragment.Builder(getActivity().getSupportFragmentManager(), WorkSheetRecordDetailFragment.class, mEventBusId)
				.setMaxSelectCount(10)
				.setShowVideoFile(true)
				.setShowLinkFile(false)
				.create();
		selectFragment.show();
	}

	private void showSelectWayOnlyLocalDialog(int position) {
		// The same picker as above, but with the knowledge and local-file entries hidden.
		selectFragment = new SelectFileV4Fragment.Builder(getActivity().getSupportFragmentManager(), WorkSheetRecordDetailFragment.class, mEventBusId)
				.setMaxSelectCount(10)
				.setShowVideoFile(true)
				.setShowLinkFile(false)
				.setShowChooseKnowledge(false)
				.setShowLocalFile(false)
				.create();
		selectFragment.show();
	}

	@Subscribe
	public void onSelectImageResult(ImageSelectResultEvent event) {
		if (event.check(WorkSheetRecordDetailFragment.class, mEventBusId)) {
			setChooseResult(event, null, null, null, null);
		}
	}

	@Subscribe
	public void onSelectKnowledgeResult(NodeSelectResultEvent event) {
		// Knowledge-node results are applied only when the edited control has type 14.
		if (event.check(WorkSheetRecordDetailFragment.class, mEventBusId)
				&& mControls.get(mUpdateControlPos).mType == 14) {
			setChooseResult(null, null, event, null, null);
		}
	}

	@Subscribe
	public void onSelectImageAndKnowledgeResult(SelectKnowledgeAndImageEvent event) {
		if (event.check(WorkSheetRecordDetailFragment.class, mEventBusId)) {
			setChooseResult(event.imageSelectResultEvent, null, event.nodeSelectResultEvent, null, null);
		}
	}

	@Subscribe
	public void onSelectFileResult(FileSelectResultEvent event) {
		if (event.check(WorkSheetRecordDetailFragment.class, mEventBusId)) {
			setChooseResult(null, event, null, null, null);
		}
	}


	@Subscribe
	public void onEventVideoRecordEnd(EventVideoRecordEnd event) {
		if (event.check(getClass(), mEventBusId)) {
			setChooseResult(null, null, null, event, null);
		}
	}

	private void setChooseResult(ImageSelectResultEvent imageSelectResultEvent, FileSelectResultEvent fileSelectResultEvent, NodeSelectResultEvent nodeSelectResultEvent,
								 EventVideoRecordEnd videoRecordEvent, LinkFileEvent linkFileEvent) {
		// Closes the picker if it is still showing before opening the upload screen.
		if (selectFragment != null && selectFragment.getDialog() != null && selectFragment.getDialog().isShowing()) {
			selectFragment.dismiss();
		}

		String value = mControls.get(mUpdateControlPos).value;
		List<AttachmentUploadInfo> models = mGson.fromJson(value, new TypeToken<List<AttachmentUploadInfo>>() {
		}.getType());
		// Only the first stored entry is tested. If it is flagged as error data, the whole value
		// is re-read as preview-image models and converted. The converted JSON is written back
		// before the upload screen opens.
		if (models != null && models.size() > 0 && models.get(0).isErrorData()) {
			Type imageType = new TypeToken<List<TaskpreviewImagesModel>>() {
			}.getType();
			ArrayList<TaskpreviewImagesModel> datalist2 = mGson.fromJson(value, imageType);
			models = RnModelUtil.rn2Java(datalist2);
			mControls.get(mUpdateControlPos).value = mGson.toJson(models);
		}
		ArrayList<ImageFile> imageFiles = null;
		// Picked images and a recorded video go into one list. The video becomes an ImageFile
		// carrying its duration and the true flag.
		if (imageSelectResultEvent != null || videoRecordEvent != null) {
			imageFiles = new ArrayList<>();
			if (imageSelectResultEvent != null) {
				imageFiles.addAll(imageSelectResultEvent.getSelectedImages());
			}
			if (videoRecordEvent != null) {
				ImageFile imageFile = new ImageFile(videoRecordEvent.filePath, videoRecordEvent.duration, true);
				imageFiles.add(imageFile);
			}
		}
		// Each single-source handler fills exactly one of the result arguments. Only the combined
		// knowledge-and-image event fills two.
		Bundler.attachmentUploadActivity(true, false)
				.mUploadedList((ArrayList<AttachmentUploadInfo>) models)
				.mControlId(mControls.get(mUpdateControlPos).mControlId)
				.selectImageFiles(imageFiles)
				.mIsTaskUpload(true)
				.mType(3)
				.selectNodeList(nodeSelectResultEvent != null ? (ArrayList) nodeSelectResultEvent.mSelectedNodeList : null)
				.localPath(fileSelectResultEvent != null ? fileSelectResultEvent.getSelectedFilePath() : null)
				.linkFileTitle(linkFileEvent != null ? linkFileEvent.title : null)
				.linkFileLinkUrl(linkFileEvent != null ? linkFileEvent.linkUrl : null)
				.mClass(WorkSheetRecordDetailFragment.class)
				.mTaskId(mEventBusId)
				.mControl(mControls.get(mUpdateControlPos))
				.start(getActivity());
	}




	/* File Select End */

	/* Date Picker */
	private Calendar mCalendar;

	private void showDateTimePicker(WorksheetTemplateControl control) {
		mCalendar = Calendar.getInstance();
		if (!TextUtils.isEmpty(control.value)) {
			// An empty value leaves the calendar at the current time. A stored value is read with
			// minute precision.
			mCalendar.setTime(DateUtil.getDate(control.value, "yyyy-MM-dd HH:mm"));
		}
		DatePickerUtil.datePicker(getActivity().getFragmentManager(), mCalendar, true, dateTimePickListener);
	}

	private void showDatePicker(WorksheetTemplateControl control) {
		mCalendar = Calendar.getInstance();
		if (!TextUtils.isEmpty(control.value)) {
			// Same as the date-time picker, but the value is parsed with getDateFromAPI.
			mCalendar.setTime(DateUtil.getDateFromAPI(control.value, "yyyy-MM-dd HH:mm"));
		}
		DatePickerUtil.datePicker(getActivity().getFragmentManager(), mCalendar, true, datePickListener);
	}
}
