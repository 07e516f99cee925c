/*
 * Real-name verification page that either shows an adult user's stored name and ID or offers a
 * form to submit a name and ID number. Two text watchers copy input into fields and update the
 * commit button state. On submit, onClick shows a loading popup and sends the pair to the
 * repository. The response is held until the loader has been visible for at least a second, and on
 * success the page either reports to a callback (mode 1) or marks the cached profile adult and
 * closes.
 */
package account.ui;

import a.a.a.io.reactivex.Observable;
import a.a.a.io.reactivex.ObservableSource;
import a.a.a.io.reactivex.android.schedulers.AndroidSchedulers;
import a.a.a.io.reactivex.functions.Action;
import a.a.a.io.reactivex.functions.Function;
import a.a.a.io.reactivex.schedulers.Schedulers;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.method.DigitsKeyListener;
import android.view.View;
import android.widget.TextView;

import app.h5pay.ToastUtil;
import app.loadsir.LoadSirStates;
import app.menu.PopupBuilder;
import app.menu.PopupWrapper;
import app.rx.BaseObserver;
import app.rx.RetryWithDelay;
import app.ui.BaseTemplateView;
import app.ui2.SimpleTextWatcher;
import com.pelmevo.gamesdk.GameSdkImpl;
import com.pelmevo.gamesdk.bean.BaseResponse;
import com.pelmevo.gamesdk.bean.PersonCentre;
import com.pelmevo.gamesdk.bean.PublicBean;
import com.pelmevo.gamesdk.ui.view.JJEditTextLayout;
import com.pelmevo.gamesdk.utils.ResourceIds;
import network.GameSdkRepository;
import popupitem.BaseItem;

import java.util.HashMap;
import java.util.concurrent.TimeUnit;

public class RealNameAuthPage extends BaseTemplateView implements View.OnClickListener {
	public View toolbar;
	public View infoView1;
	public View infoView2;
	public JJEditTextLayout nameInput;
	public JJEditTextLayout idInput;
	public View backButton;
	public View commitButton;
	public PopupWrapper<RealNameAuthPage> pageLoader;
	public String name = "";
	public String idNumber = "";
	public View operateLayout;
	/**
	 * 1 reports success through callback. 2 with an adult profile shows stored data instead of the
	 * form, and every other case shows the form.
	 */
	public int mode;
	/**
	 * Must be set through setCallback before a mode 1 submission succeeds, because onNext calls it
	 * without a null check.
	 */
	public PublicBean<Integer> callback;

	public RealNameAuthPage(Context context, int mode) {
		super(context);
		this.mode = mode;
		toolbar = findView("public_toolbar");
		infoView1 = findView("trl_authentication_info_fragment_id_info_view1");
		infoView2 = findView("trl_authentication_info_fragment_id_info_view2");
		operateLayout = findView("trl_operate_layout");
		nameInput = (JJEditTextLayout) findView("et_name");
		nameInput.setHint("请输入真实姓名");
		idInput = (JJEditTextLayout) findView("et_identi");
		idInput.setHint("请输入身份证号码");
		// The ID field only accepts digits and the letter x in either case.
		idInput.getEditText().setKeyListener(DigitsKeyListener.getInstance("0123456789xX"));
		backButton = setViewClickListener("rl_back_jjyx", this);
		commitButton = setViewClickListener("trl_identi_layout_bt_commit", this);
		// Short-circuit evaluation means personCentre is only read when mode is 2.
		if (this.mode == 2 && UserCenterLayout.personCentre.getIsadult() == 1){
			infoView1.setVisibility(VISIBLE);
			infoView2.setVisibility(GONE);
			PersonCentre messageCenter = UserCenterLayout.personCentre;
			setViewText("trl_tv_name",messageCenter.getName());
			setViewText("textview_id",messageCenter.getCardid());

		}else {
			// The form variant drops the toolbar and uses a rounded background for the content
			// view.
			toolbar.setVisibility(GONE);
			contentView.setBackgroundResource(ResourceIds.getDrawableResId(context,"trl_dr_theme_radius10"));
			infoView1.setVisibility(GONE);
			infoView2.setVisibility(VISIBLE);
		}
		nameInput.setExternalWatcher(new SimpleTextWatcher() {
			@Override
			public void afterTextChanged(Editable s) {
				name = s.toString();
				updateCommitState();
			}
		});
		idInput.setExternalWatcher(new SimpleTextWatcher(){
			@Override
			public void afterTextChanged(Editable s) {
				idNumber = s.toString();
				updateCommitState();
			}
		});

		// The loader sits over operateLayout. Tapping its error root only switches the popup back
		// to the loading view and does not resend the request.
		pageLoader = PopupBuilder.getInstance().create(operateLayout, new BaseItem.ClickCallback() {
			@Override
			public void onClick(View view) {
				Activity activity = GameSdkImpl.getInstance().getActivity();
				int id = ResourceIds.getIdResId(activity, "trl_loadsir_err_root");
				if (view.getId() == id) {
					pageLoader.showCallback(LoadSirStates.LoadingState.class);
				}
			}
		});
		// Posted 10 ms later on the main looper, where it sets the initial disabled button state
		// and hides the loader.
		Handler handler = new Handler(Looper.getMainLooper());
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				updateCommitState();
				pageLoader.showDefault();
			}
		}, 10);

	}

	private void updateCommitState(){
		// Needs at least 2 name characters and 11 ID characters. For example, a 2-character name
		// with 10 ID characters stays disabled at half opacity.
		if (name.length() > 1 && idNumber.length() > 10){
			commitButton.setEnabled(true);
			commitButton.setAlpha(1);
		}else{
			commitButton.setEnabled(false);
			commitButton.setAlpha(0.5f);
		}
	}

	@Override
	public void initView(Context context) {
		setTitle("实名认证");
	}

	@Override
	public String getLayoutName(Context context) {
		return "trl_authentication_info_fragment";
	}

	@Override
	public void onClick(final View v) {
		int vid = v.getId();
		if (vid == backButton.getId()){
			if (baseViewListener != null)
				baseViewListener.close();
		}else if (vid == commitButton.getId()){
				pageLoader.showCallback(LoadSirStates.LoadingState.class);
				TextView tv_loading_msg = (TextView) pageLoader.getPopupView().findViewById(ResourceIds.getIdResId(context,"tv_loadingImageView_message_trl"));
				tv_loading_msg.setText("实名认证中...");
				final long startTime = System.currentTimeMillis();
				GameSdkRepository.getInstance().verifyIdentity(name,idNumber)
				.flatMap(new Function<BaseResponse<HashMap<String, Integer>>, ObservableSource<BaseResponse<HashMap<String, Integer>>>>() {
					@Override
					public ObservableSource<BaseResponse<HashMap<String, Integer>>> apply(final BaseResponse<HashMap<String, Integer>> response) throws Exception {
						// 加载提示至少显示1秒
						long delay = System.currentTimeMillis() - startTime;
						// Worked example: a reply after 300 ms waits a further 700 ms, while a
						// reply after 1500 ms is passed on with no wait.
						if (delay >= 1000) delay = 0;
						else delay = 1000 - delay;
						return Observable.timer(delay, TimeUnit.MILLISECONDS)
								.flatMap(new Function<Long, ObservableSource<BaseResponse<HashMap<String, Integer>>>>() {
									@Override
									public ObservableSource<BaseResponse<HashMap<String, Integer>>> apply(Long aLong) throws Exception {
										return Observable.just(response);
									}
								});
					}
				})
				.retryWhen(new RetryWithDelay(2, 500))
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.doFinally(new Action() {
					@Override
					public void run() throws Exception {
						pageLoader.showDefault();
					}
				})
				.subscribe(new BaseObserver<BaseResponse<HashMap<String, Integer>>>(){
					@Override
					public void onNext(BaseResponse<HashMap<String, Integer>> response) {
						// The server message is shown for both success and failure, and only
						// success goes on to the mode switch.
						ToastUtil.showToast(response.getMessage());
						if (response.isSuccess()) {
							HashMap<String, Integer> result = response.getResult();
							int fcm = result.get("fcm");
							switch (mode) {
								case 1:
									callback.onCallback(1);
									break;
								default:
									// Outside mode 1 the cached profile is marked adult only when
									// a listener exists to close the page, so the two changes
									// happen together.
									if (baseViewListener != null){
										UserCenterLayout.personCentre.setIsadult(1);
										baseViewListener.close();
									}
									break;
							}
						}
					}
				});


		}
	}

	/**
	 * Used only by mode 1, and it receives the value 1 after a successful verification.
	 */
	public void setCallback(PublicBean<Integer> callback) {
		this.callback = callback;
	}
}
