/*
 * Drives the profile tab. It shows the signed-in user's id and work mode, a verification-dependent
 * info row and the avatar, and it routes taps on its rows to other screens, the dialer, a share
 * popup or a phone-binding request. initView and initData read the stored user through UserManager
 * and set up the picture dialog and TakePhoto. onResume repeats the verification and binding
 * checks and reloads the avatar each time the tab comes back. The bind row sends a signed request
 * through MinePresenter. returnData flips bindType, the saved flag and the label when the reply's
 * code is "0". Camera and gallery picks go through TakePhoto, whose calls pass through invoke for
 * a permission check.
 */
package com.wt.jwproject.mian.fragment;

import android.Manifest;
import android.content.ContentValues;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.jph.takephoto.app.TakePhoto;
import com.jph.takephoto.app.TakePhotoImpl;
import com.jph.takephoto.model.InvokeParam;
import com.jph.takephoto.model.TContextWrap;
import com.jph.takephoto.model.TResult;
import com.jph.takephoto.permission.InvokeListener;
import com.jph.takephoto.permission.PermissionManager;
import com.jph.takephoto.permission.TakePhotoInvocationHandler;
import com.wt.jwproject.Const;
import com.wt.jwproject.R;
import com.wt.jwproject.activity.ConmpayDetailsActivity;
import com.wt.jwproject.activity.LiuMessageActivity;
import com.wt.jwproject.activity.MessageActivity;
import com.wt.jwproject.activity.SettingActivity;
import com.wt.jwproject.activity.ZhaoActivity;
import com.wt.jwproject.base.BaseFragment;
import com.wt.jwproject.bean.LoginBean;
import com.wt.jwproject.bean.RegisterBean;
import com.wt.jwproject.mian.presenter.MinePresenter;
import com.wt.jwproject.utils.CircleTransform;
import com.wt.jwproject.utils.RuntimePermissionsUtils;
import com.wt.jwproject.utils.SignUtils;
import com.wt.jwproject.utils.StatuBarUtils;
import com.wt.jwproject.utils.TextUtil;
import com.wt.jwproject.utils.UserManager;
import com.wt.jwproject.view.dialog.PicturePickerDialog;
import com.wt.jwproject.view.popubwindow_share;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.SortedMap;
import java.util.TreeMap;

/**
 * Acts as TakePhoto's result listener and as its InvokeListener, so both the photo library's
 * callbacks and its permission checks land in this fragment.
 */
public class MineFragment extends BaseFragment implements TakePhoto.TakeResultListener, InvokeListener {
    public static final int PERMISSION_REQUEST_CODE = 0;
    /**
     * Request code for the camera intent started in takePhone.
     */
    public static final int REQUEST_CAMERA = 7;
    @BindView(R.id.jinggao)
    ImageView jinggao;
    @BindView(R.id.renzheng)
    TextView renzheng;
    @BindView(R.id.wanshan)
    ImageView wanshan;
    @BindView(R.id.ll_web)
    LinearLayout llWeb;
    @BindView(R.id.ll_shoucang)
    LinearLayout llShoucang;
    @BindView(R.id.ll_zhaoshang)
    LinearLayout llZhaoshang;
    @BindView(R.id.ll_liuyan)
    LinearLayout llLiuyan;
    @BindView(R.id.ll_bondphone)
    LinearLayout llBondphone;
    @BindView(R.id.ll_yaoqing)
    LinearLayout llYaoqing;
    @BindView(R.id.ll_guanzhu)
    LinearLayout llGuanzhu;
    @BindView(R.id.ll_shezhi)
    LinearLayout llShezhi;
    @BindView(R.id.ll_kefu)
    LinearLayout llKefu;
    @BindView(R.id.tv_bondphone)
    TextView tvBondphone;
    @BindView(R.id.tv_usertype)
    TextView tvUsertype;
    @BindView(R.id.img_userhead)
    ImageView imgUserHeader;
    @BindView(R.id.rl_userInfo)
    LinearLayout rlUserInfo;
    @BindView(R.id.v_shadow)
    View vShadow;
    @BindView(R.id.ll_userinfo)
    LinearLayout rlUserInfoTop;
    @BindView(R.id.tv_username)
    TextView tvUsername;
    Unbinder unbinder;

    public RuntimePermissionsUtils checkPermission;
    private popubwindow_share popubwindow_share;
    /**
     * Camera and external-storage write permissions, handed out by getPermissions.
     */
    static final String[] PERMISSION = new String[]{
            Manifest.permission.CAMERA, //相机权限
            Manifest.permission.WRITE_EXTERNAL_STORAGE //写入权限
    };
    private PicturePickerDialog dialog;
    private MinePresenter presenter;
    /**
     * 0 while no phone is bound and 1 once bound. It is sent as the bindType parameter and decides
     * which way returnData flips the state.
     */
    int bindType = 0;
    /**
     * Set once in initData and sent with every bind request, together with deviceID.
     */
    private String token;
    private String deviceID;
    private boolean isFirst = true;

    private String workMode;

    @Override
    protected void initView(View view) {

        ButterKnife.bind(this, view);
        StatuBarUtils.setTranslucentStatus(getActivity());
        // initData shows userId and workMode in its labels, so it relies on this method having
        // filled them first.
        workMode = UserManager.getUserInfo(getContext()).getWorkMode();
        userId = UserManager.getUserInfo(getContext()).getUserId();
        // The dialog's two choices are routed to takePhone for the camera and to chosePic for the
        // gallery.
        dialog = new PicturePickerDialog(getActivity(),getContext());
        dialog.setOnTakePhone(new PicturePickerDialog.onTakePhone() {
            @Override
            public void takePhones() {
                takePhone();
            }

            @Override
            public void chosePicture() {
                chosePic();

            }
        });
        // Verify codes 0, 2 and 4 show the info row and 1, 3 and 5 hide it. Any other value leaves
        // the row's visibility as it already was.
        switch (UserManager.getUserMsg(getContext()).getVerify()) {
            case 0:
                rlUserInfo.setVisibility(View.VISIBLE);
                break;
            case 1:
                rlUserInfo.setVisibility(View.GONE);
                break;
            case 2:
                rlUserInfo.setVisibility(View.VISIBLE);
                break;
            case 3:
                rlUserInfo.setVisibility(View.GONE);
                break;
            case 4:
                rlUserInfo.setVisibility(View.VISIBLE);
                break;
            case 5:
                rlUserInfo.setVisibility(View.GONE);
                break;
        }




    }

    /**
     * Filled in initView and shown in the user name label by initData.
     */
    private String userId;

    @Override
    protected void initData() {
        LoginBean.ResultBean user = UserManager.getUserInfo(getContext());
        presenter = new MinePresenter(this, getContext());
        token = user.getToken();
        deviceID = SignUtils.getDeviceID(getContext());
        // TakePhoto has to exist before chosePic or onActivityResult use it; getTakePhoto builds
        // it on the first call.
        takePhoto = getTakePhoto();
        // A stored IsBindPhone of 0 means not bound, so the label offers binding; any other value
        // offers unbinding.
        if (UserManager.getUserMsg(getContext()).getIsBindPhone() == 0) {
            bindType = 0;
            tvBondphone.setText("绑定手机");
        } else {
            bindType = 1;
            tvBondphone.setText("取消绑定手机");
        }
        // Concatenating with "" turns a null userId or workMode into the text "null" instead of
        // failing.
        tvUsername.setText(userId +"");
        tvUsertype.setText(workMode +"");



    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Keeps the Unbinder so onDestroyView can clear the view fields and click listeners bound
        // here.
        unbinder = ButterKnife.bind(this, view);


        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Repeated on every resume so that verification or binding changes made on other screens
        // show when the tab returns. The rules are the same as in initView and initData.
        switch (UserManager.getUserMsg(getContext()).getVerify()) {
            case 0:
                rlUserInfo.setVisibility(View.VISIBLE);
                break;
            case 1:
                rlUserInfo.setVisibility(View.GONE);
                break;
            case 2:
                rlUserInfo.setVisibility(View.VISIBLE);
                break;
            case 3:
                rlUserInfo.setVisibility(View.GONE);
                break;
            case 4:
                rlUserInfo.setVisibility(View.VISIBLE);
                break;
            case 5:
                rlUserInfo.setVisibility(View.GONE);
                break;
        }
        if (UserManager.getUserMsg(getContext()).getIsBindPhone() == 0) {
            bindType = 0;
            tvBondphone.setText("绑定手机");
        } else {
            bindType = 1;
            tvBondphone.setText("取消绑定手机");
        }
        // An empty stored image path returns early and leaves whatever avatar is already shown.
        // Otherwise the relative path is appended to a fixed host and drawn through
        // CircleTransform as a circle.
        if (TextUtil.isEmpty(UserManager.getUserInfo(getContext()).getImagePath())) {
            return;
        } else {
            Glide.with(getContext())
                    .load("http://img.example" + UserManager.getUserInfo(getContext()).getImagePath())
                    .transform(new CircleTransform(getContext()))
                    .into(imgUserHeader);
        }
    }

    @Override
    protected int LayoutID() {
        return R.layout.my_frag;
    }


    @OnClick({R.id.ll_web, R.id.ll_shoucang, R.id.ll_zhaoshang, R.id.ll_liuyan, R.id.ll_bondphone, R.id.ll_yaoqing, R.id.ll_guanzhu, R.id.ll_shezhi, R.id.ll_kefu, R.id.rl_userInfo, R.id.ll_userinfo, R.id.img_userhead})
    public void onClick(View view) {
        // ll_shoucang and ll_guanzhu are bound to this handler but have no case, so taps on them
        // do nothing.
        switch (view.getId()) {
            case R.id.img_userhead:
            case R.id.rl_userInfo:
            case R.id.ll_userinfo:
                //跳转到消息界面
                startActivity(new Intent(getContext(), MessageActivity.class));
                break;
            case R.id.ll_bondphone://绑定手机解绑
                // A TreeMap keeps its keys sorted (bindType, imei, token) when SignUtils.getSign
                // reads them. getSign runs before "sign" is put, so the signature covers only
                // those three entries.
                SortedMap<String, String> params = new TreeMap<>();
                params.put("token", token);
                params.put("imei", deviceID);
                // Sends the current state, for example 0 while unbound. returnData flips it only
                // after a successful reply.
                params.put("bindType", bindType + "");
                params.put("sign", SignUtils.getSign(params));
                presenter.bondPhone(params);

                break;
            case R.id.ll_kefu:
                // ACTION_DIAL only opens the dialer with the number filled in. No call permission
                // is needed, and the user still has to press call.
                Uri uri = Uri.parse("tel:" + "4000000000");
                //调用系统的拨号服务实现电话拨打功能
                startActivity(new Intent(Intent.ACTION_DIAL, uri));
                break;
            case R.id.ll_liuyan:
                getContext().startActivity(new Intent(getContext(), LiuMessageActivity.class));
                break;
            case R.id.ll_shezhi:
                startActivity(new Intent(getContext(), SettingActivity.class));
                break;
            case R.id.ll_web:
                Intent intent = new Intent(getContext(),ConmpayDetailsActivity.class);
                // Opens the detail page for the user's own id, with an empty conmpayname extra.
                intent.putExtra("userId",UserManager.getUserInfo(getContext()).getUserId());
                intent.putExtra("conmpayname","");
                startActivity(intent);
                break;
            case R.id.ll_yaoqing:
                // The shadow dims the screen while the share popup is open, and the dismiss
                // listener hides it again. file_path is empty unless takePhone has run in this
                // fragment instance.
                vShadow.setVisibility(View.VISIBLE);
                popubwindow_share = new popubwindow_share(getActivity(), view, file_path,"");
                popubwindow_share.setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        //popubwindow消失显示主界面
                        vShadow.setVisibility(View.INVISIBLE);
                    }
                });
                break;
            case R.id.ll_zhaoshang:
                getContext().startActivity(new Intent(getContext(), ZhaoActivity.class));
                break;

        }
    }


    public String[] getPermissions() {
        return PERMISSION;
    }


    private void chosePic() {
        // Asks TakePhoto to pick at most one image; the pick comes back through onActivityResult.
        takePhoto.onPickMultiple(1);
    }

    private String file_path = "";
    /**
     * Suffix placed after the timestamp in every camera file name.
     */
    private String phonePath = "userHeader.png";

    public void takePhone() {
        // The camera writes to external storage, so without mounted storage a toast is shown and
        // no intent is started.
        final    String state = Environment.getExternalStorageState();
        if (state!=null&&state.equals(Environment.MEDIA_MOUNTED)){
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            intent.addCategory(Intent.CATEGORY_DEFAULT);
            // A 17-digit timestamp down to the millisecond, so shots taken a millisecond apart get
            // different files. The full name is Const.PHOTO_PATH + timestamp + "userHeader.png".
            String timeStamp = new SimpleDateFormat("yyyyMMddHHmmssSSS", Locale.CHINA).format(new Date());
            // 图片名称 时间命名
            /*
             * 目标文件
             */
            file_path = Const.PHOTO_PATH + timeStamp  + phonePath;
            File file = new File(file_path);
            int currentapiVersion = Build.VERSION.SDK_INT;
            if (currentapiVersion < 24) {
                // 从文件中创建uri
                intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(file));
            } else {
                // 兼容android7.0 使用共享文件的形式
                ContentValues contentValues = new ContentValues(1);
                contentValues.put(MediaStore.Images.Media.DATA, file.getAbsolutePath());
                Uri uri = getActivity().getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
                intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
            }
            // The capture result returns with REQUEST_CAMERA to onActivityResult, which passes it
            // on to TakePhoto.
            startActivityForResult(intent, REQUEST_CAMERA);
        }else {
            Toast.makeText(getContext(),"没有SD卡信息",Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // TakePhoto delivers a picked picture to takeSuccess.
        takePhoto.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void takeSuccess(TResult result) {

    }

    @Override
    public void takeCancel() {
    }

    @Override
    public void takeFail(TResult result, String msg) {

    }

    public void requestPermissions(String... permissions) {
        // Goes through the hosting activity, so the permission answer is delivered to the activity
        // rather than to this fragment.
        ActivityCompat.requestPermissions(getActivity(), permissions, PERMISSION_REQUEST_CODE);
    }

    private TakePhoto takePhoto;
    InvokeParam invokeParam;


    /**
     * Built lazily, once. TakePhotoInvocationHandler wraps the TakePhotoImpl so that each call on
     * it first passes through invoke for a permission check.
     */
    public TakePhoto getTakePhoto() {
        if (takePhoto == null) {
            takePhoto = (TakePhoto) TakePhotoInvocationHandler.of(this).bind(new TakePhotoImpl(this, this));
        }
        return takePhoto;
    }

    @Override
    public void returnData(int page, Object data) {

        // Only page 0 is handled. Its data is read as a RegisterBean whose code "0" means success.
        if (page == 0) {
            RegisterBean bean = new Gson().fromJson(data.toString(), RegisterBean.class);
            if (bean.getCode().equals("0")) {
                // Worked case: bindType 0 and reply code "0" make bindType 1, store 1 as the bind
                // flag and switch the label to unbinding. A code other than "0" changes nothing
                // and shows the reply's msg.
                if (bindType == 0) {
                    bindType = 1;
                    UserManager.updataUserInfo(getContext(), 1);
                    showShortToast("绑定手机成功");
                    tvBondphone.setText("取消绑定手机");

                } else {
                    bindType = 0;
                    UserManager.updataUserInfo(getContext(), 0);
                    showShortToast("取消绑定手机成功");
                    tvBondphone.setText("绑定手机");

                }
            } else {
                showShortToast(bean.getMsg());
            }
        }

    }



    @Override
    public PermissionManager.TPermissionType invoke(InvokeParam invokeParam) {
        // Checks the permissions needed by the TakePhoto method being called. WAIT means a request
        // is still pending, so the call is kept in invokeParam.
        PermissionManager.TPermissionType type = PermissionManager.checkPermission(TContextWrap.of(this), invokeParam.getMethod());
        if (PermissionManager.TPermissionType.WAIT.equals(type)) {
            this.invokeParam = invokeParam;
        }
        return type;

    }
}
