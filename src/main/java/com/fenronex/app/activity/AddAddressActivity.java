/*
 * Screen for creating or editing a delivery address. initView posts MSG_LOAD_DATA to mHandler,
 * which starts one background thread; that thread runs initJsonData to parse the province.json
 * data into three parallel nested lists and then posts MSG_LOAD_SUCCESS, which sets isLoaded and
 * so unlocks the area picker. The picker records the chosen indices and the district id in
 * mStrAreaId. saveAddress validates the inputs and sends an AddAddRessRequest through the
 * presenter's addDelivery or editDelivery, depending on isEdit. The presenter reports back through
 * the AddAddressView callbacks, which end the screen on success.
 */
package com.fenronex.app.activity;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.OptionsPickerView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hjq.bar.TitleBar;
import com.hjq.image.ImageLoader;
import com.fenronex.app.R;
import com.fenronex.app.common.BaseResponse;
import com.fenronex.app.dialog.GenderDialog;
import com.fenronex.app.dialog.OutLoginDialog;
import com.fenronex.app.entity.AddAddressEntity;
import com.fenronex.app.entity.AreaEntity;
import com.fenronex.app.entity.DeliveryEntity;
import com.fenronex.app.entity.ProvinceEntity;
import com.fenronex.app.entity.request.AddAddRessRequest;
import com.fenronex.app.helper.InputTextHelper;
import com.fenronex.app.model.AddAddressView;
import com.fenronex.app.mvp.MvpActivity;
import com.fenronex.app.presenter.AddAddressPresenter;
import com.fenronex.app.utils.GetJsonDataUtil;
import com.fenronex.app.utils.PhoneUtils;
import com.fenronex.app.utils.StringUtils;
import com.vondear.rxtool.RxLogTool;

import java.util.ArrayList;
import java.util.List;

/**
 * Describe : 添加收货地址页面
 */
public class AddAddressActivity extends MvpActivity<AddAddressPresenter> implements AddAddressView {
    @BindView(R.id.tb_add_address_title)
    TitleBar mTitleBar;
    @BindView(R.id.tv_address)
    TextView mTvAddress;
    @BindView(R.id.et_name)
    TextView mName;
    @BindView(R.id.et_phone)
    EditText mPhone;
    @BindView(R.id.et_address)
    EditText mAddress;
    @BindView(R.id.btn_save_commit)
    Button mCommitView;
    @BindView(R.id.tv_sex)
    TextView mTvSex;
    @BindView(R.id.iv_select)
    ImageView mSelect;

    /**
     * Taken from the "isEdit" extra. When it is true, entity holds the DeliveryEntity passed in
     * the "address" extra and supplies the deliveryId used for both edit and delete.
     */
    private boolean isEdit;
    private DeliveryEntity entity;

    /**
     * What codes for mHandler. MSG_LOAD_DATA starts parsing, and MSG_LOAD_SUCCESS marks the parsed
     * lists as ready.
     */
    private static final int MSG_LOAD_DATA = 0x0001;
    private static final int MSG_LOAD_SUCCESS = 0x0002;
    private static final int MSG_LOAD_FAILED = 0x0003;

    /**
     * Set only by the MSG_LOAD_SUCCESS case on the handler's thread. Until then, taps on the area
     * row are ignored.
     */
    private boolean isLoaded = false;
    private Thread thread;

    /**
     * Indices of the last picker choice, fed back through setSelectOptions so the picker reopens
     * there. They start at 0, meaning the first province, city and district, and edit mode does
     * not change them.
     */
    private int mIntOptions1;
    private int mIntOptions2;
    private int mIntOptions3;

    /**
     * Id of the selected third-level area. It is seeded from entity in edit mode, and saveAddress
     * refuses to submit while it is empty.
     */
    private String mStrAreaId;

    /**
     * Sent as-is in the request: "1" marks the default address and "0" does not. The iv_select tap
     * and the edit-mode prefill keep it in step with the icon.
     */
    private String isDefault = "0";

    //解析数据
    /**
     * 省
     */
    private List<ProvinceEntity> mProvinceList = new ArrayList<>();
    /**
     * 城市
     */
    private List<List<ProvinceEntity>> mCityList = new ArrayList<>();
    /**
     * 地区
     */
    private List<List<List<ProvinceEntity>>> mCityList2 = new ArrayList<>();

    /**
     * 数据加载的异步处理
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        // MSG_LOAD_DATA creates the parser thread at most once. MSG_LOAD_SUCCESS is posted by
        // initJsonData when it ends, and the handler records it on its own thread.
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_LOAD_DATA:
                    // thread stays non-null after it finishes, so a repeated MSG_LOAD_DATA never
                    // parses again and never appends a second copy of every province to the lists.
                    if (thread == null) {  //如果已创建就不再重新创建子线程了
                        thread = new Thread(new Runnable() {
                            @Override
                            public void run() {
                                // 子线程中解析省市区数据
                                initJsonData();
                            }
                        });
                        thread.start();
                    }
                    break;
                case MSG_LOAD_SUCCESS:
                    isLoaded = true;
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_address;
    }

    @Override
    protected int getTitleId() {
        return R.id.tb_add_address_title;
    }

    @Override
    protected void initView() {


        InputTextHelper.with(this)
                .addView(mName)
                .addView(mPhone)
                .addView(mAddress)
                .setMain(mCommitView)
                .build();

        //解析省市区數據
        mHandler.sendEmptyMessage(MSG_LOAD_DATA);

        // The caller chooses edit mode through the "isEdit" extra. In edit mode the right title
        // "删除" enables deletion through onRightClick, while add mode blanks that title.
        isEdit = getIntent().getBooleanExtra("isEdit", false);
        if (isEdit) {
            mTitleBar.setTitle("编辑收货地址");
            mTitleBar.setRightTitle("删除");
            entity = (DeliveryEntity) getIntent().getSerializableExtra("address");
            mName.setText(StringUtils.getValue(entity.getReceiverName()));
            mPhone.setText(StringUtils.getValue(entity.getReceiverPhone()));
            mTvAddress.setText(StringUtils.getValue(entity.getAreaFullName()));
            mAddress.setText(StringUtils.getValue(entity.getDeliveryAddress()));
            // Keeps the existing area id so an edited address can be saved without reopening the
            // picker, even though the displayed area name comes from entity and not from the
            // picker indices.
            mStrAreaId = entity.getAreaId();
            // Icon and isDefault are set together so the first tap on iv_select flips the stored
            // state correctly.
            if (entity.isDefault()) {
                ImageLoader.loadImage(mSelect, R.mipmap.ic_select);
                isDefault = "1";
            } else {
                ImageLoader.loadImage(mSelect, R.mipmap.ic_no_select);
                isDefault = "0";
            }

        } else {
            mTitleBar.setTitle("添加收货地址");
            mTitleBar.setRightTitle("");
        }
    }

    @Override
    protected void initData() {

    }

    /**
     * Asks for confirmation first. On confirm it shows the loading view and asks the presenter to
     * delete entity's delivery id, and the result arrives through onDeleteAddressSuccess or
     * onError.
     */
    @Override
    public void onRightClick(View v) {
        super.onRightClick(v);
        new OutLoginDialog.Builder(this).setWhat(2)
                .setListener(new OutLoginDialog.OnclickListener() {
                    @Override
                    public void onClick() {
                        showLoading("");
                        getPresenter().delDelivery(entity.getDeliveryId());
                    }
                }).show();
    }

    @OnClick({R.id.ll_sex, R.id.ll_address, R.id.btn_save_commit, R.id.iv_select})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_sex:
                new GenderDialog.Builder(AddAddressActivity.this)
                        .setListener(new GenderDialog.OnClickListener() {
                            @Override
                            public void onItemClick(String sex) {
                                mTvSex.setText(sex);
                            }
                        }).show();
                break;
            case R.id.ll_address:
                // The picker opens only after initJsonData has reported back; earlier taps do
                // nothing and show no message.
                if (isLoaded) {
                    //点击弹出选择器
                    PhoneUtils.hideSoftKeyboard(AddAddressActivity.this);
                    showPickerView();
                }
                break;
            case R.id.btn_save_commit:
                saveAddress();
                break;
            case R.id.iv_select:
                // Flips between "0" and "1", swapping the check icon in the same step so the image
                // always matches the value that saveAddress will send.
                if (isDefault.equals("0")) {
                    ImageLoader.loadImage(mSelect, R.mipmap.ic_select);
                    isDefault = "1";
                } else {
                    ImageLoader.loadImage(mSelect, R.mipmap.ic_no_select);
                    isDefault = "0";
                }
                break;
            default:

                break;
        }
    }

    @Override
    protected AddAddressPresenter createPresenter() {
        return new AddAddressPresenter();
    }

    /**
     * Each success callback hides the loading view, shows a toast and closes the screen, so the
     * caller sees the updated list on return.
     */
    @Override
    public void onAddAddressSuccess(AddAddressEntity entity) {
        showComplete();
        toast("保存成功");
        finish();
    }

    @Override
    public void onDeleteAddressSuccess(BaseResponse response) {
        showComplete();
        toast("删除成功");
        finish();
    }

    @Override
    public void onEditAddressSuccess() {
        showComplete();
        toast("修改成功");
        finish();
    }

    /**
     * Hides the loading view. Only this exact expired-login message sends the user to
     * LoginActivity and closes the screen; any other error leaves the form open with no message.
     */
    @Override
    public void onError(String error) {
        showComplete();
        if (error.equals("登录已过期，请重新登录")) {
            startActivity(LoginActivity.class);
            finish();
        }
    }

    /**
     * 显示选择器
     */
    private void showPickerView() {
        // The listener reads the three parallel lists with the same indices. For example, choosing
        // (1, 0, 2) takes the area id from mCityList2[1][0][2], and the label joins the names at
        // mProvinceList[1], mCityList[1][0] and mCityList2[1][0][2] with no separator.
        OptionsPickerView ppOptions = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                RxLogTool.e("options1: " + options1 + ", options2: " + options2 + ", options3: " + options3);

                mIntOptions1 = options1;
                mIntOptions2 = options2;
                mIntOptions3 = options3;

                mStrAreaId = mCityList2.get(options1).get(options2).get(options3).getAreaId();

                String tx = mProvinceList.get(options1).getAreaName()
                        + mCityList.get(options1).get(options2).getAreaName()
                        + mCityList2.get(options1).get(options2).get(options3).getAreaName();
                mTvAddress.setText(tx);
            }
        }).setTitleText("城市选择")
                .setDividerColor(Color.BLACK)
                .setTextColorCenter(Color.BLACK)
                .setLineSpacingMultiplier(2.0f)
                .build();

        // The picker is built before this check. If parsing produced no provinces, the user only
        // gets a toast and the picker is never shown.
        if (mProvinceList.size() == 0) {
            //未加载到数据
            toast("未加载到数据");
            return;
        }
        ppOptions.setPicker(mProvinceList, mCityList, mCityList2);//三级选择器
        // Restores the previous choice so reopening the picker starts at the last selected
        // province, city and district.
        ppOptions.setSelectOptions(mIntOptions1, mIntOptions2, mIntOptions3);
        ppOptions.show();
    }

    /**
     * 解析数据并设置给数据
     */
    private void initJsonData() {

        // Reads the bundled province.json text as one string through GetJsonDataUtil before
        // parsing it with Gson.
        String JsonData = new GetJsonDataUtil().getJson(this, "province.json");//获取json文件数据

        try {

            // The TypeToken describes three levels: provinces whose children are cities, and
            // cities whose children are CityEntity districts. The raw casts in the loops depend on
            // that shape.
            List<AreaEntity> jsonBean = new Gson().fromJson(JsonData,
                    new TypeToken<List<AreaEntity<AreaEntity<AreaEntity.CityEntity>>>>() {
                    }.getType());

            /**
             * 添加省份数据
             */
            for (AreaEntity entity : jsonBean) {
                // Each province appends one entry to each of the three lists, so index i means the
                // same province in all of them, and index j in mCityList[i] matches
                // mCityList2[i][j]. The picker and onOptionsSelect rely on that alignment.
                mProvinceList.add(new ProvinceEntity(entity.getAreaId(), entity.getAreaName()));

                List<ProvinceEntity> cityList = new ArrayList<>();//该省的城市列表（第二级）
                List<List<ProvinceEntity>> province_AreaList = new ArrayList<>();//该省的所有地区列表（第三极）

                for (AreaEntity city : (List<AreaEntity>) entity.getChildren()) {
                    cityList.add(new ProvinceEntity(city.getAreaId(), city.getAreaName()));

                    List<ProvinceEntity> city_AreaList = new ArrayList<>();//该城市对应地区所有数据
                    /*添加地区数据*/
                    for (AreaEntity.CityEntity area : (List<AreaEntity.CityEntity>) city.getChildren()) {
                        city_AreaList.add(new ProvinceEntity(area.getAreaId(), area.getAreaName()));
                    }
                    //添加该省所有地区数据
                    province_AreaList.add(city_AreaList);
                }


                mCityList.add(cityList);
                mCityList2.add(province_AreaList);
            }


            // An empty result is turned into an exception so it is logged by the catch below, the
            // same way as a parse error.
            if (mProvinceList.size() == 0 || mCityList.size() == 0 || mCityList2.size() == 0) {
                throw new NullPointerException("");
            }
        } catch (Exception e) {
            RxLogTool.e(e);
        }
        // Posted whether or not parsing succeeded, so isLoaded becomes true either way. On failure
        // with empty lists, showPickerView's size check stops the picker from opening.
        mHandler.sendEmptyMessage(MSG_LOAD_SUCCESS);
    }

    /**
     * The checks run in order and the first failing one shows its toast and returns. The area
     * check needs both the shown name and mStrAreaId, and the phone must pass
     * StringUtils.isMobileNO.
     */
    public void saveAddress() {
        String name = mName.getText().toString();
        String phone = mPhone.getText().toString();
        mTvSex.getText().toString();
        String address = mAddress.getText().toString();
        String area = mTvAddress.getText().toString();

        if (StringUtils.isEmpty(name)) {
            toast("请输入姓名");
            return;
        } else if (StringUtils.isEmpty(phone)) {
            toast("请输入手机号");
            return;
        } else if (!StringUtils.isMobileNO(phone)) {
            toast("请输入正确的手机号");
            return;
        } else if (StringUtils.isEmpty(area) || StringUtils.isEmpty(mStrAreaId)) {
            toast("请选择城市地区");
            return;
        } else if (StringUtils.isEmpty(address)) {
            toast("请输入详细地址");
            return;
        }
        // The loading view appears only after validation passes, and the presenter callbacks hide
        // it again.
        showLoading("");
        AddAddRessRequest addAddRessRequest = new AddAddRessRequest();
        addAddRessRequest.receiverName = name;
        addAddRessRequest.areaId = mStrAreaId;
        addAddRessRequest.receiverPhone = phone;
        addAddRessRequest.deliveryAddress = address;
        addAddRessRequest.isDefault = isDefault;
        if (isEdit) {
            // Only edits carry a deliveryId, turned into a string by concatenation. Without it,
            // the request goes to addDelivery as a new address.
            addAddRessRequest.deliveryId = entity.getDeliveryId() + "";
            getPresenter().editDelivery(addAddRessRequest);
        } else {
            getPresenter().addDelivery(addAddRessRequest);
        }
    }
}
