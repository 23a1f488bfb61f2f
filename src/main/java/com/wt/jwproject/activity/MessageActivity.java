/*
 * Edits the signed-in member's company profile. initData shows the locally stored copy, then asks
 * the presenter for the server copy. Each request is a TreeMap of fields signed by SignUtils, with
 * the sign added last. Replies come back through returnData by number: 0 avatar upload, 1 save, 2
 * product-type list, 3 member info, 4 SMS code, 5 phone change. The info field is the shared
 * state: the type dialog, picker results and the upload all write into it, and saveInfo sends it
 * whole. So an avatar upload also saves the text fields as currently typed.
 */
package com.wt.jwproject.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.jph.takephoto.app.TakePhoto;
import com.jph.takephoto.app.TakePhotoImpl;
import com.jph.takephoto.model.TResult;
import com.wt.jwproject.R;
import com.wt.jwproject.baidu.AddressDetailsActivity;
import com.wt.jwproject.base.BaseActivity;
import com.wt.jwproject.bean.Area;
import com.wt.jwproject.bean.CodeBean;
import com.wt.jwproject.bean.RegisterBean;
import com.wt.jwproject.bean.UserInfoBean;
import com.wt.jwproject.bean.UserProductBean;
import com.wt.jwproject.presenter.UserInfoPresenter;
import com.wt.jwproject.utils.CircleTransform;
import com.wt.jwproject.utils.PreferenceUtils;
import com.wt.jwproject.utils.SignUtils;
import com.wt.jwproject.utils.TextUtil;
import com.wt.jwproject.utils.UserManager;
import com.wt.jwproject.view.TypeDialog;
import com.wt.jwproject.view.dialog.PicturePickerDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.SortedMap;
import java.util.TreeMap;

/**
 * The member's company profile (企业信息), opened from MineFragment: loads MemberInfo, edits and
 * saves it with UpdateMemberInfo, uploads the avatar, and changes the account phone with an SMS code.
 */
public class MessageActivity extends BaseActivity implements View.OnClickListener, TakePhoto.TakeResultListener {

    /**
     * These request codes are matched in onActivityResult. A gallery pick returns through
     * takeSuccess instead, because TakePhoto gets the result forwarded to it.
     */
    private static final int REQUEST_CITY = 1;
    private static final int REQUEST_ADDRESS = 2;
    private static final int REQUEST_CAMERA = 7;

    private ImageView iocn_back, img_head;
    private EditText et_company_name, et_link_man, et_company_mobile, et_company_phone, et_company_desc;
    private EditText et_new_phone, et_msg_code;
    private TextView tv_product_type, tv_province_city, tv_map_address, tv_get_code, tv_change_phone;
    private Button bt_save;
    private UserInfoPresenter presenter;
    private TypeDialog typeDialog;
    private PicturePickerDialog pictureDialog;
    private TakePhoto takePhoto;
    /**
     * The profile being edited; sent whole on every save.
     */
    private UserInfoBean.ResultBean info;
    /**
     * Read once in initData and sent with the member-info, save and phone-change requests.
     */
    private String token;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message);
        setStatusBarColor(R.color.colors_111, false);
        presenter = new UserInfoPresenter(this, this);
        // TakePhoto reports to the TakeResultListener methods below. It needs onActivityResult
        // forwarded to it to do so.
        takePhoto = new TakePhotoImpl(this, this);
        findViews();
        initData();
    }

    @Override
    protected void findViews() {
        super.findViews();
        iocn_back = (ImageView) findViewById(R.id.iocn_back);
        img_head = (ImageView) findViewById(R.id.img_head);
        et_company_name = (EditText) findViewById(R.id.et_company_name);
        et_link_man = (EditText) findViewById(R.id.et_link_man);
        et_company_mobile = (EditText) findViewById(R.id.et_company_mobile);
        et_company_phone = (EditText) findViewById(R.id.et_company_phone);
        et_company_desc = (EditText) findViewById(R.id.et_company_desc);
        et_new_phone = (EditText) findViewById(R.id.et_new_phone);
        et_msg_code = (EditText) findViewById(R.id.et_msg_code);
        tv_product_type = (TextView) findViewById(R.id.tv_product_type);
        tv_province_city = (TextView) findViewById(R.id.tv_province_city);
        tv_map_address = (TextView) findViewById(R.id.tv_map_address);
        tv_get_code = (TextView) findViewById(R.id.tv_get_code);
        tv_change_phone = (TextView) findViewById(R.id.tv_change_phone);
        bt_save = (Button) findViewById(R.id.bt_save);
        iocn_back.setOnClickListener(this);
        img_head.setOnClickListener(this);
        tv_product_type.setOnClickListener(this);
        tv_province_city.setOnClickListener(this);
        tv_map_address.setOnClickListener(this);
        tv_get_code.setOnClickListener(this);
        tv_change_phone.setOnClickListener(this);
        bt_save.setOnClickListener(this);

        typeDialog = new TypeDialog(this);
        // The chosen names and ids go into info at once, but they reach the server only on the
        // next save.
        typeDialog.setOnClickListener(new TypeDialog.onClickListener() {
            @Override
            public void onClick(String typeNames, String typeIds) {
                info.setProductTypeName(typeNames);
                info.setProductType(typeIds);
                tv_product_type.setText(typeNames);
                typeDialog.dismiss();
            }
        });
        pictureDialog = new PicturePickerDialog(this, this);
        pictureDialog.setOnTakePhone(new PicturePickerDialog.onTakePhone() {
            @Override
            public void takePhones() {
                // The photo comes back to onActivityResult under REQUEST_CAMERA as an extra, not
                // as a file.
                startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), REQUEST_CAMERA);
            }

            @Override
            public void chosePicture() {
                // Limits the gallery pick to one image. The result arrives in takeSuccess.
                takePhoto.onPickMultiple(1);
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        token = UserManager.getUserInfo(this).getToken();
        // The stored profile shows at once; MemberInfo (code 3) then replaces it.
        info = UserManager.getUserMsg(this);
        showInfo();
        SortedMap<Object, Object> params = new TreeMap<>();
        params.put("token", token);
        params.put("imei", SignUtils.getDeviceID(this));
        // The sign is computed over the map as filled so far and put in afterwards, so it is never
        // part of its own input.
        String sign = SignUtils.getSign(params);
        params.put("sign", sign);
        presenter.getUserInfo(params);
    }

    private void showInfo() {
        et_company_name.setText(info.getCompanyName());
        et_link_man.setText(info.getLinkMan());
        et_company_mobile.setText(info.getCompanyMobile());
        et_company_phone.setText(info.getCompanyPhone());
        et_company_desc.setText(info.getCompanyDesc());
        tv_product_type.setText(info.getProductTypeName());
        // Province and city share one view, joined by a space.
        tv_province_city.setText(TextUtil.ifNull(info.getProvince()) + " " + TextUtil.ifNull(info.getCity()));
        tv_map_address.setText(info.getAmplyAddress());
        // The avatar path is read from the login record rather than from info.
        showHead(UserManager.getUserInfo(this).getImagePath());
    }

    private void showHead(String path) {
        if (!TextUtil.isEmpty(path)) {
            // Stored paths are relative and get a fixed host prefix before Glide loads them. An
            // empty path leaves whatever image is already shown.
            Glide.with(this).load("http://img.example" + path).transform(new CircleTransform(this)).into(img_head);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iocn_back:
                finish();
                break;
            case R.id.img_head://头像
                pictureDialog.show();
                break;
            case R.id.tv_product_type://产品类型
                // This request carries no token, only pageType and the sign. The list comes back
                // as reply 2.
                SortedMap<Object, Object> params = new TreeMap<>();
                params.put("pageType", "1");
                params.put("sign", SignUtils.getSign(params));
                presenter.getProductList(params);
                break;
            case R.id.tv_province_city://省市
                Intent intent = new Intent(this, CityActivity.class);
                // CityActivity receives fromWhere 12 and returns its pick as JSON text in the
                // selectedArea extra.
                intent.putExtra("fromWhere", 12);
                startActivityForResult(intent, REQUEST_CITY);
                break;
            case R.id.tv_map_address://地图地址
                Intent intent1 = new Intent(this, AddressDetailsActivity.class);
                // The current city and coordinates are passed so the map can open at the saved
                // place. markY is the latitude and markX the longitude, matching how
                // onActivityResult stores them.
                intent1.putExtra("shi", info.getCity());
                intent1.putExtra("latitude", info.getMarkY());
                intent1.putExtra("longitude", info.getMarkX());
                startActivityForResult(intent1, REQUEST_ADDRESS);
                break;
            case R.id.tv_get_code://获取验证码
                SortedMap<Object, Object> codeMap = new TreeMap<>();
                // The code is requested for the new number exactly as typed. Reply 4 only shows
                // the server's message.
                codeMap.put("phone", et_new_phone.getText().toString());
                codeMap.put("sign", SignUtils.getSign(codeMap));
                presenter.getCode(codeMap);
                break;
            case R.id.tv_change_phone://更换手机号
                // Phone and code are sent together with the token. On success (reply 5) both input
                // fields are cleared.
                SortedMap<Object, Object> map = new TreeMap<>();
                map.put("token", token);
                map.put("phone", et_new_phone.getText().toString());
                map.put("msgCode", et_msg_code.getText().toString());
                map.put("sign", SignUtils.getSign(map));
                presenter.checkCode(map);
                break;
            case R.id.bt_save://保存
                saveInfo();
                break;
        }
    }

    /**
     * Copies the edited fields into info and sends the whole profile (reply code 1).
     */
    private void saveInfo() {
        // Only the five text fields are read from the screen here. Type, area, map address and
        // avatar were already written into info when they were picked.
        info.setCompanyName(et_company_name.getText().toString());
        info.setLinkMan(et_link_man.getText().toString());
        info.setCompanyMobile(et_company_mobile.getText().toString());
        info.setCompanyPhone(et_company_phone.getText().toString());
        info.setCompanyDesc(et_company_desc.getText().toString());
        SortedMap<Object, Object> params = new TreeMap<>();
        params.put("token", token);
        params.put("companyName", info.getCompanyName());
        params.put("linkMan", info.getLinkMan());
        params.put("companyMobile", info.getCompanyMobile());
        params.put("companyPhone", info.getCompanyPhone());
        params.put("productType", TextUtil.ifNull(info.getProductType()));
        params.put("productTypeName", TextUtil.ifNull(info.getProductTypeName()));
        params.put("province", TextUtil.ifNull(info.getProvince()));
        params.put("city", TextUtil.ifNull(info.getCity()));
        params.put("markX", TextUtil.ifNull(info.getMarkX()));
        params.put("markY", TextUtil.ifNull(info.getMarkY()));
        params.put("amplyAddress", TextUtil.ifNull(info.getAmplyAddress()));
        params.put("imagePath", TextUtil.ifNull(info.getImagePath()));
        params.put("quaCertifiUrl", TextUtil.ifNull(info.getQuaCertifiUrl()));
        // Concatenating with an empty string turns the flag into text for the map.
        params.put("quaCertifiIsHidden", info.getQuaCertifiIsHidden() + "");
        params.put("companyDesc", info.getCompanyDesc());
        String sign = SignUtils.getSign(params);
        params.put("sign", sign);
        presenter.changeUserInfo(params);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // This is forwarded before the RESULT_OK check, so TakePhoto handles its own requests
        // whatever their outcome.
        takePhoto.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK || data == null) {
            return;
        }
        switch (requestCode) {
            case REQUEST_CITY:
                // getSheng and getShi are stored as province and city in info and shown on screen.
                // They are saved only by the next saveInfo.
                Area area = new Gson().fromJson(data.getStringExtra("selectedArea"), Area.class);
                info.setProvince(area.getSheng());
                info.setCity(area.getShi());
                tv_province_city.setText(area.getSheng() + " " + area.getShi());
                break;
            case REQUEST_ADDRESS:
                info.setMarkX(data.getStringExtra("longitude"));
                info.setMarkY(data.getStringExtra("latitude"));
                info.setAmplyAddress(data.getStringExtra("address"));
                tv_map_address.setText(info.getAmplyAddress());
                break;
            case REQUEST_CAMERA:
                // Without EXTRA_OUTPUT the camera returns a thumbnail, saved here for the upload.
                Bitmap bitmap = (Bitmap) data.getExtras().get("data");
                // Every capture overwrites the same cache file, and the upload is always named
                // userHeader.png.
                File file = new File(getCacheDir(), "userHeader.png");
                try {
                    FileOutputStream out = new FileOutputStream(file);
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                    out.close();
                    presenter.upLoadFileHttp(file.getAbsolutePath(), "userHeader.png");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    @Override
    public void takeSuccess(TResult result) {
        // The gallery image is uploaded from its original path, under the same name as a camera
        // shot. Reply 0 then handles both cases.
        presenter.upLoadFileHttp(result.getImage().getOriginalPath(), "userHeader.png");
    }

    @Override
    public void takeCancel() {
    }

    @Override
    public void takeFail(TResult result, String msg) {
        showShortToast(msg);
    }

    @Override
    public void returnData(int what, Object object) {
        super.returnData(what, object);
        switch (what) {
            case 0://头像上传
                CodeBean codeBean = new Gson().fromJson(object.toString(), CodeBean.class);
                // On success the result is the stored image path. It goes into info, the login
                // record and the avatar view, and then saveInfo writes it to the server profile
                // along with the current text fields.
                if (codeBean.getCode() == 0) {
                    info.setImagePath(codeBean.getResult());
                    // MineFragment shows the login ImagePath, so that copy changes too.
                    PreferenceUtils.setPrefString(this, "USER_INFO", "ImagePath", codeBean.getResult());
                    showHead(codeBean.getResult());
                    saveInfo();
                } else {
                    showShortToast(codeBean.getMsg());
                }
                break;
            case 1://保存资料
                RegisterBean saveBean = new Gson().fromJson(object.toString(), RegisterBean.class);
                // Unlike replies 0, 2 and 3, this code is a string. Only success updates the
                // stored profile, but the message is shown either way.
                if (saveBean.getCode().equals("0")) {
                    UserManager.setCurrentUserMSG(this, info);
                }
                showShortToast(saveBean.getMsg());
                break;
            case 2://产品类型
                UserProductBean productBean = new Gson().fromJson(object.toString(), UserProductBean.class);
                if (productBean.getCode() == 0) {
                    // The dialog's list exists only once it is shown; the current types come preselected.
                    typeDialog.show();
                    List<String> chosen = new ArrayList<>();
                    if (!TextUtil.isEmpty(info.getProductTypeName())) {
                        // The preselection is built by splitting the comma-joined type names. For
                        // example, "A,B" gives the list [A, B]. An empty name preselects nothing.
                        chosen.addAll(Arrays.asList(info.getProductTypeName().split(",")));
                    }
                    typeDialog.setDataList(productBean.getResult(), chosen);
                } else {
                    showShortToast(productBean.getMsg());
                }
                break;
            case 3://会员信息
                UserInfoBean userInfoBean = new Gson().fromJson(object.toString(), UserInfoBean.class);
                if (userInfoBean.getCode() == 0) {
                    // The server copy replaces info as a whole, and showInfo then rewrites every
                    // field on screen.
                    info = userInfoBean.getResult();
                    UserManager.setCurrentUserMSG(this, info);
                    showInfo();
                } else {
                    showShortToast(userInfoBean.getMsg());
                }
                break;
            case 4://验证码
                RegisterBean codeReply = new Gson().fromJson(object.toString(), RegisterBean.class);
                showShortToast(codeReply.getMsg());
                break;
            case 5://更换手机号
                RegisterBean phoneReply = new Gson().fromJson(object.toString(), RegisterBean.class);
                if (phoneReply.getCode().equals("0")) {
                    // Only a successful change clears the two inputs; the message is shown in
                    // every case.
                    et_new_phone.setText("");
                    et_msg_code.setText("");
                }
                showShortToast(phoneReply.getMsg());
                break;
        }
    }
}
