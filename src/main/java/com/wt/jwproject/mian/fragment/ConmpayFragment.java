/*
 * Shows one company's details. initView builds two three-column grids, one for pictures and one
 * for products. initData reads userId, where and conmpayname from the arguments and asks
 * ConmpayPresenter for the company with a signed userId map. returnData then fills the bound
 * views, both adapters and the contact click handlers from the JSON reply. initData uses
 * ivmessage, which only initView assigns, so initView has to run first; ButterKnife binds the
 * annotated views in onCreateView and releases them in onDestroyView. The pictures list and the
 * last clicked position pot are kept in fields so the "more" click can forward them to
 * XingActivity.
 */
package com.wt.jwproject.mian.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.wt.jwproject.R;
import com.wt.jwproject.activity.CommodityDetails;
import com.wt.jwproject.activity.ConmpayDetailsActivity;
import com.wt.jwproject.activity.ConmpayJian;
import com.wt.jwproject.activity.ImageViewActivity;
import com.wt.jwproject.activity.OnLineMessageActivity;
import com.wt.jwproject.activity.XingActivity;
import com.wt.jwproject.adapter.MyAdapter;
import com.wt.jwproject.adapter.MyAdapterProduct;
import com.wt.jwproject.base.BaseFragment;
import com.wt.jwproject.bean.ConmpayBean;
import com.wt.jwproject.mian.presenter.ConmpayPresenter;
import com.wt.jwproject.utils.SignUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.SortedMap;
import java.util.TreeMap;

public class ConmpayFragment extends BaseFragment {

  @BindView(R.id.tv_jianjie)
  TextView tvJianjie;
  @BindView(R.id.iv_vip)
  ImageView ivVip;
  @BindView(R.id.tv_xingall)
  TextView tvXingall;
  @BindView(R.id.tv_zhaore)
  TextView tvZhaore;
  @BindView(R.id.tv_lianxiren)
  TextView tvLianxiren;
  @BindView(R.id.tv_conmpayname)
  TextView tvConmpayname;
  @BindView(R.id.bt_phone)
  Button btPhone;
  @BindView(R.id.tv_lianxi)
  TextView tvLianxi;
  @BindView(R.id.tv_alljian)
  TextView tvAlljian;
  /**
   * Created in initView with this fragment as its receiver; its reply comes back through
   * returnData.
   */
  private ConmpayPresenter conmpayPresenter;

  private String conmpayname;
  private RecyclerView rvxing;
  private MyAdapter myAdapter;
  /**
   * Null until a successful returnData stores the reply's pictures; the qualification "more" click
   * serializes whatever is here.
   */
  private List<ConmpayBean.ResultBean.PicturesBean> pictures;
  private RecyclerView rvproject;
  /**
   * Each initView replaces it, so the list comes from this fragment's latest view.
   */
  private MyAdapterProduct myAdapterProduct;
  private ImageView ivmessage;
  private String where;
  private TextView tvProduct;
  private ArrayList<String> list_sub;
  private List<String> subList;
  private LinearLayout llProduct;
  /**
   * Set in onCreateView so onDestroyView can release the bindings; calling unbind a second time
   * throws IllegalStateException.
   */
  Unbinder unbinder;
  private TextView xingall;
  private LinearLayout llxingall;

  @Override
  protected int LayoutID() {
    return R.layout.conmpayfragment;
  }

  @Override
  protected void initView(View view) {
    conmpayPresenter = new ConmpayPresenter(this, getContext());
    rvxing = view.findViewById(R.id.rv_xing);  //图片展示资质
    rvproject = view.findViewById(R.id.rv_project); //项目展示
    ivmessage = view.findViewById(R.id.iv_message); //底部联系在线留言
    xingall = view.findViewById(R.id.tv_xingall);//更多
    llxingall = view.findViewById(R.id.ll_xiangAll);//更多布局
    tvProduct = view.findViewById(R.id.tv_product);//商品更多展示
    llProduct = view.findViewById(R.id.ll_product);//更多
    // Three cells per row for the picture grid.
    GridLayoutManager manager = new GridLayoutManager(getContext(), 3);
    rvxing.setLayoutManager(manager);
    myAdapter = new MyAdapter(getContext());
    myAdapter.setOnClickListener(new MyAdapter.onClickListener() {
      @Override
      public void onclick(List list,String position) {
        // Remembered so a later "more" click can reopen XingActivity at the same position.
        pot=position;
        Log.e("zhefu", "onclick: imgURl = "+list );
        Intent intent = new Intent(getContext(), ImageViewActivity.class);

        // Wraps the Gson array under a "list" key, so two items give {"list":[item1,item2]}; the
        // position also travels as a string.
        intent.putExtra("imgList", "{\"list\":" + new Gson().toJson(list) + "}");
        intent.putExtra("position",""+position);
        getContext().startActivity(intent);
      }
    });
    rvxing.setAdapter(myAdapter);

    //项目中展示
    GridLayoutManager manager1 = new GridLayoutManager(getContext(), 3);
    myAdapterProduct = new MyAdapterProduct(getContext());
    rvproject.setLayoutManager(manager1);
    myAdapterProduct.setOnClickListener(new MyAdapterProduct.onClickListener() {
      @Override
      public void onclick(String productOlny) {
        Intent intent = new Intent(getContext(), CommodityDetails.class);
        // The "" + prefix turns a null id into the text "null" rather than a null extra.
        intent.putExtra("productOlny", "" + productOlny);
        getContext().startActivity(intent);
      }
    });
    rvproject.setAdapter(myAdapterProduct);
  }

  /**
   * Throws NullPointerException if this fragment has not run initView yet.
   */
  public List<ConmpayBean.ResultBean.ProductsBean> getSecondList() {
    return myAdapterProduct.getListAll();
  }

  @Override
  protected void initData() {
    Bundle arguments = getArguments();
    // getArguments returns null if no arguments were set, and this line would then throw; final
    // lets the message click listener below capture the id.
    final String userId = arguments.getString("userId");
    where = arguments.getString("where");
    conmpayname = arguments.getString("conmpayname");
    // TreeMap keeps the keys sorted, matching the SortedMap that SignUtils.getSign takes. The sign
    // is computed while the map still holds only userId, and only then added under "sign"; a null
    // userId is sent as the text "null".
    SortedMap<String, String> map = new TreeMap<>();
    map.put("userId", "" + userId);
    map.put("sign", SignUtils.getSign(map));

    ivmessage.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        Intent intent = new Intent(getContext(), OnLineMessageActivity.class);
        intent.putExtra("where", "" + where);
        intent.putExtra("userId", userId);
        getContext().startActivity(intent);
      }
    });

    // The reply does not come back here; the presenter delivers it through returnData.
    conmpayPresenter.Conmpay(map);


  }

  /**
   * Empty until a picture is clicked, then the position of the last clicked picture.
   */
  private String pot="";
  /**
   * ButterKnife wires these four ids to this method; tv_xingall and ll_xiangAll share one branch,
   * as do tv_product and ll_product.
   */
  @OnClick({R.id.tv_xingall, R.id.ll_xiangAll, R.id.tv_product, R.id.ll_product})
  public void onClick(View view) {
    switch (view.getId()) {
      case R.id.tv_xingall:
      case R.id.ll_xiangAll:   //资质
        Intent intent = new Intent(getContext(), XingActivity.class);
        // Before a successful reply pictures is null, and Gson then writes {"list":null}.
        intent.putExtra("imgList", "{\"list\":" + new Gson().toJson(pictures) + "}");
        intent.putExtra("pot",""+pot);
        getContext().startActivity(intent);

        break;
      case R.id.tv_product:
      case R.id.ll_product:    //项目
        ((ConmpayDetailsActivity) getActivity()).showSecondFrag(getSecondList());
        break;
    }
  }

  @Override
  public void returnData(int num, Object object) {
    // Only reply number 0 is handled; any other number is ignored.
    if (num == 0) {
      // The reply object's toString is parsed as JSON.
      ConmpayBean conmpayBean = new Gson().fromJson(object.toString(), ConmpayBean.class);
      // Code 0 means success; any other code shows the server's msg as a short toast.
      if (conmpayBean.getCode() == 0) {  //成功
        final ConmpayBean.ResultBean result = conmpayBean.getResult();
        if (result != null) {
          // The description is HTML, so it is rendered through Html.fromHtml rather than shown
          // raw.
          tvJianjie.setText(Html.fromHtml(result.getCompanyDesc()));//简洁
          tvZhaore.setText(result.getCompanyPhone());//座机号
          tvLianxi.setText(result.getCompanyMobile());//手机号
          tvLianxiren.setText(result.getLinkMan());//联系人
          tvConmpayname.setText(result.getCompanyAddress());//公司地址
          // A switch on a String: "0" and any unknown value hide the badge, and "1" and "2" pick
          // different icons; a null value would throw NullPointerException.
          switch (result.getVipIcon()){
            case "0":  //普通会员
              ivVip.setVisibility(View.GONE);
              break;
            case "1":  //推荐
              ivVip.setBackgroundResource(R.mipmap.icon_tuijian_circle);
              break;
            case "2":
              ivVip.setBackgroundResource(R.mipmap.ic_jinjin);
              break;
            default:
              ivVip.setVisibility(View.GONE);
              break;
          }
          // Kept for the qualification "more" click in onClick.
          pictures = result.getPictures();
          myAdapter.AddList(result.getPictures());
          List<ConmpayBean.ResultBean.ProductsBean> products = result.getProducts();
          myAdapterProduct.AddList(products);
          // Each listener captures this result, so a later reply registers them again with its own
          // numbers. ACTION_DIAL only opens the dialer prefilled, e.g. mobile "123" gives
          // "tel:123", without placing the call.
          btPhone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
              Uri uri = Uri.parse("tel:" + result.getCompanyMobile());
              startActivity(new Intent(Intent.ACTION_DIAL, uri));
            }
          });
          tvAlljian.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
              Intent intent = new Intent(getContext(), ConmpayJian.class);
              intent.putExtra("conmpayName", conmpayname);
              intent.putExtra("conmpayjian", result.getCompanyDesc());
              getContext().startActivity(intent);
            }
          });
          // The landline field dials the company phone, while btPhone and tvLianxi both dial the
          // mobile.
          tvZhaore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
              Uri uri = Uri.parse("tel:" + result.getCompanyPhone());
              startActivity(new Intent(Intent.ACTION_DIAL, uri));
            }
          });
          tvLianxi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
              Uri uri = Uri.parse("tel:" + result.getCompanyMobile());
              startActivity(new Intent(Intent.ACTION_DIAL, uri));
            }
          });

        }

      } else {
        showShortToast(conmpayBean.getMsg());
      }
    }
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // Binding runs on the view that super returns, because ButterKnife looks the ids up inside
    // that view.
    View inflate = super.onCreateView(inflater, container, savedInstanceState);
    unbinder = ButterKnife.bind(this, inflate);
    return inflate;
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    // Clears the bound fields and their click listeners once the view is gone.
    unbinder.unbind();
  }
}
