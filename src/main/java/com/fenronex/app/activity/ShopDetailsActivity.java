/*
 * Shows one product's detail page and lets the user buy it or add it to the cart. initData asks
 * the presenter for the product info, the first page of comments and the cart count. The callbacks
 * then fill the banner, price, stock state, parameters and an HTML or video description. A SKU is
 * either preset, when there is a single auto SKU, or chosen in the package dialog. After that,
 * goBuy opens the order screen or an add-to-cart request is sent. Whether mNumber is visible tells
 * the click handlers whether a SKU is already preset. EventBus registration lasts from initView to
 * onDestroy.
 */
package com.fenronex.app.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.gyf.barlibrary.ImmersionBar;
import com.hjq.bar.TitleBar;
import com.hjq.image.ImageLoader;
import com.hjq.umeng.Platform;
import com.hjq.umeng.UmengShare;
import com.fenronex.app.Constants;
import com.fenronex.app.R;
import com.fenronex.app.common.BaseResponse;
import com.fenronex.app.dialog.ShareDialog;
import com.fenronex.app.dialog.ShopPackageDialog;
import com.fenronex.app.dialog.SpecificationsDialog;
import com.fenronex.app.entity.AddOrderShopIdEntity;
import com.fenronex.app.entity.AddOrderShopIdSkusEntity;
import com.fenronex.app.entity.BaseListEntity;
import com.fenronex.app.entity.CommentListEntity;
import com.fenronex.app.entity.ProductDetailEntity;
import com.fenronex.app.entity.ShareParamsEntity;
import com.fenronex.app.entity.ShopAttrsEntity;
import com.fenronex.app.entity.ShopDetailsEntity;
import com.fenronex.app.entity.ShopInfoEntity;
import com.fenronex.app.entity.ShopPicsEntity;
import com.fenronex.app.entity.ShopSkuAttrValuesEntity;
import com.fenronex.app.entity.ShopSkuAttrsEntity;
import com.fenronex.app.entity.ShopSkusEntity;
import com.fenronex.app.evbus.AddShopCarEvent;
import com.fenronex.app.model.ShopDetailsView;
import com.fenronex.app.mvp.MvpActivity;
import com.fenronex.app.presenter.ShopDetailsPresenter;
import com.fenronex.app.utils.StringUtils;
import com.fenronex.app.widget.XCollapsingToolbarLayout;
import com.pili.pldroid.player.PLOnCompletionListener;
import com.pili.pldroid.player.PLOnPreparedListener;
import com.pili.pldroid.player.PlayerState;
import com.pili.pldroid.player.widget.PLVideoTextureView;
import com.vondear.rxtool.RxLogTool;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts both as the presenter's view, receiving the on*Success and onError callbacks, and as the
 * collapsing toolbar's scrim listener, which swaps the icon and title colours.
 */
public class ShopDetailsActivity extends MvpActivity<ShopDetailsPresenter> implements XCollapsingToolbarLayout.OnScrimsListener, ShopDetailsView {
    @BindView(R.id.commodity_iv_play)
    ImageView mPlayerIcon;
    @BindView(R.id.rl_specifications)
    RelativeLayout mSpecifications;
    @BindView(R.id.iv_back)
    ImageView mBack;
    @BindView(R.id.tb_shop_details_title)
    TitleBar mTitleBar;
    @BindView(R.id.tv_add_cart)
    TextView mAddCart;
    @BindView(R.id.tv_buy)
    TextView mBuy;
    @BindView(R.id.tv_sku)
    TextView mSku;
    @BindView(R.id.rl_package)
    RelativeLayout mPackage;
    @BindView(R.id.iv_car)
    TextView mCar;
    @BindView(R.id.tv_make)
    TextView mMake;
    @BindView(R.id.tv_share)
    ImageView mShare;
    @BindView(R.id.tv_number)
    TextView mNumber;
    @BindView(R.id.tv_evaluation)
    TextView mEvaluation;
    @BindView(R.id.iv_head)
    ImageView mHead;
    @BindView(R.id.tv_no_buy)
    TextView mNoBuy;
    @BindView(R.id.iv_evaluation_name)
    TextView mName;
    @BindView(R.id.tv_price)
    TextView mPrice;
    @BindView(R.id.tv_shop_name)
    TextView mShopName;
    @BindView(R.id.tv_car_number)
    TextView mCarNumber;
    @BindView(R.id.tv_title)
    TextView mTitle;
    @BindView(R.id.rl_all)
    RelativeLayout mAll;
    @BindView(R.id.rl_evaluation)
    RelativeLayout mRlEvaluation;
    @BindView(R.id.t_test_title)
    Toolbar mToolbar;
    @BindView(R.id.commodity_player_frame)
    View mPlayerView;
    @BindView(R.id.ctl_test_bar)
    XCollapsingToolbarLayout mCollapsingToolbarLayout;
    @BindView(R.id.abl_test_bar)
    AppBarLayout mAppBarLayout;
    @BindView(R.id.banner_guide)
    BGABanner mBGABanner;
    @BindView(R.id.commodity_player)
    PLVideoTextureView mPlayer;
    @BindView(R.id.commodity_web)
    WebView mWebView;
    private List<ShopSkuAttrsEntity> skuAttrs;
    private List<ShopAttrsEntity> attrs;
    private ShareParamsEntity shareParams;
    private ShopInfoEntity info;
    private String productId;
    /**
     * Picture URLs in banner order. The same list goes to PhotoActivity with the clicked position,
     * so the indexes line up. It is appended to on each info callback and never cleared.
     */
    private ArrayList<String> mImage = new ArrayList<>();
    /**
     * Unit price as a decimal string. It starts as the product's original price, and the dialog
     * replaces it with the chosen SKU's original price. goBuy multiplies it by mSkuNumber.
     */
    private String mProPrice;
    /**
     * SKUs keyed by getSkuHashKey and handed to the package dialog for lookup. If two SKUs share a
     * key, the later one replaces the earlier.
     */
    private Map<String, ShopSkusEntity> skuHashMap = new HashMap<>();
    /**
     * Quantity kept as text. It is "1" for a preset SKU, otherwise the dialog's number, and goBuy
     * parses it with Integer.parseInt.
     */
    private String mSkuNumber;
    private ShopSkusEntity mSkusEntity;
    /**
     * Flag returned by the dialog's onSure and passed back into the next dialog, so its state
     * carries across openings.
     */
    private boolean mClick;
    /**
     * Set only when a single auto SKU is preset. The direct add-to-cart path sends it with
     * quantity 1.
     */
    private String mSkuId;

    @Override
    protected ShopDetailsPresenter createPresenter() {
        return new ShopDetailsPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_shop_details;


    }

    @Override
    protected int getTitleId() {
        return R.id.tb_shop_details_title;
    }

    @Override
    protected void initView() {
       
        // Registration lets the AddShopCarEvent subscriber below receive events. onDestroy
        // unregisters it.
        EventBus.getDefault().register(this);
        ImmersionBar.setTitleBar(this, mToolbar);
        // The layout now calls onScrimsStateChange whenever the collapsed scrim appears or
        // disappears.
        mCollapsingToolbarLayout.setOnScrimsListener(this);
        mBGABanner.setDelegate(new BGABanner.Delegate<ImageView, String>() {

            @Override
            public void onBannerItemClick(BGABanner banner, ImageView itemView, String model, int position) {
                // Opens the full-screen viewer with every banner URL and the tapped index, so it
                // starts on the same picture.
                Intent intent = new Intent(ShopDetailsActivity.this, PhotoActivity.class);
                intent.putStringArrayListExtra("path", mImage);
                intent.putExtra("position",position);
               startActivity(intent);
            }
        });
    }

    @Override
    protected void initData() {
        // The cart badge count does not depend on the product, so it is requested before productId
        // is read.
        getPresenter().getItemsCount();
        // info, shareParams and skuAttrs stay null until onGetInfoSuccess runs. Buying, sharing
        // and opening the shop do nothing before that point.
        productId = getIntent().getStringExtra("productId");
        // The loading view stays up until onGetInfoSuccess or onError calls showComplete.
        showLoading("");
        getPresenter().getInfo(productId);
        // Requests page 1 of comments. onGetCommentListSuccess shows only the first entry.
        getPresenter().getCommentList(productId, 1);

    }

    @Override
    public boolean isSupportSwipeBack() {
        return false;
    }

    @Override
    public void onScrimsStateChange(boolean shown) {
        // Shown means the toolbar has collapsed onto its scrim, so the dark back and share icons
        // and a black title are used. Otherwise the light variants sit over the banner.
        if (shown) {
            mBack.setImageResource(R.mipmap.ic_white_bg_back);
            mShare.setImageResource(R.drawable.ic_shop_no_share);
            mTitle.setTextColor(Color.BLACK);

        } else {
            mBack.setImageResource(R.mipmap.ic_trn_back);
            mShare.setImageResource(R.drawable.ic_shop_share);
            mTitle.setTextColor(Color.WHITE);
        }

    }

    @OnClick({R.id.iv_car, R.id.tv_buy, R.id.rl_specifications, R.id.tv_share, R.id.rl_evaluation, R.id.iv_back, R.id.tv_add_cart, R.id.rl_package, R.id.commodity_iv_play, R.id.commodity_player_frame})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.commodity_iv_play:
                // Starts the video only when it is not already playing and hides the play overlay.
                // A second tap while playing does nothing here.
                if (mPlayer != null && mPlayer.getPlayerState() != PlayerState.PLAYING) {
                    mPlayer.start();
                    mPlayerIcon.setVisibility(View.GONE);
                }
                break;
            case R.id.commodity_player_frame:
                // Tapping the video frame toggles play and pause and keeps the overlay icon in
                // step with the state.
                if (mPlayer != null) {
                    if (mPlayer.getPlayerState() == PlayerState.PLAYING) {
                        mPlayer.pause();
                        mPlayerIcon.setVisibility(View.VISIBLE);

                    } else {

                        mPlayer.start();
                        mPlayerIcon.setVisibility(View.GONE);
                    }
                }
                break;
            case R.id.rl_package:
                // Mode 0 opens the dialog only when no SKU is preset. In this mode the dialog's
                // isBuy result decides between buying and adding to the cart.
                if (mNumber.getVisibility() == View.GONE) {
                    showWhatDialog(0);
                }
                break;
            case R.id.iv_car:
                startActivity(ShoppingCartActivity.class);
                break;
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_buy:
                // GONE means no SKU is chosen yet, so the dialog must pick one first. Otherwise
                // goBuy uses the preselected SKU with quantity 1. Without the product's info
                // there is nothing to buy.
                if (info == null) {
                    break;
                }
                if (mNumber.getVisibility() == View.GONE) {
                    showWhatDialog(1);
                } else {
                    goBuy();
                }

                break;
            case R.id.tv_add_cart:
                // With a preset SKU, one unit of mSkuId goes straight to the cart. Otherwise mode
                // 2 opens the dialog, which must choose the SKU and quantity first.
                if (mNumber.getVisibility() == View.GONE) {
                    showWhatDialog(2);
                } else {
                    showLoading("");
                    getPresenter().addItem(1, mSkuId);
                }
                break;
            case R.id.rl_evaluation:
                Intent intent = new Intent(ShopDetailsActivity.this, ShopEvaluationActivity.class);
                intent.putExtra("productId", productId);
                startActivity(intent);
                break;

            case R.id.tv_share:
                // No share data leaves the button invisible as well, so this check only guards
                // against taps that arrive before the info loads.
                if (shareParams == null) {
                    break;
                }
                new ShareDialog.Builder(ShopDetailsActivity.this)
                        .setShareTitle(shareParams.getShareTitle())
                        .setShareDescription(shareParams.getShareSubTitle())
                        .setShareUrl(shareParams.getShareUrl())
                        .setShareLogo(shareParams.getSharePic())
                        .setListener(new UmengShare.OnShareListener() {

                            @Override
                            public void onSucceed(Platform platform) {
                                toast("分享成功");
                            }

                            @Override
                            public void onError(Platform platform, Throwable t) {
                                toast("分享出错");
                            }

                            @Override
                            public void onCancel(Platform platform) {
                                toast("分享取消");
                            }
                        })
                        .show();
                break;

            case R.id.rl_specifications:
                // The parameter dialog needs at least one attribute. An empty or null list shows a
                // toast instead.
                if (attrs != null && attrs.size() > 0) {
                    new SpecificationsDialog.Builder(ShopDetailsActivity.this)
                            .setData(attrs)
                            .show();
                } else {
                    toast("暂无参数");
                }


                break;
            case R.id.tv_shopping: {
                if (info == null) {
                    break;
                }
                Intent shopIntent = new Intent(ShopDetailsActivity.this, ShoppingDetailsActivity.class);
                shopIntent.putExtra("shopid", info.getShopId());
                startActivity(shopIntent);
                break;
            }
            default:
                break;
        }
    }

    /**
     * Builds an order with one shop holding one SKU and passes it to BabyOrderActivity as a
     * Serializable list. It needs info, mSkusEntity, mSkuNumber and mProPrice to be set already,
     * either by the preset path in onGetInfoSuccess or by the dialog's onSure. A non-numeric
     * mSkuNumber makes parseInt throw.
     */
    private void goBuy() {
        List<AddOrderShopIdEntity> datas = new ArrayList<>();
        AddOrderShopIdEntity entity = new AddOrderShopIdEntity();
        entity.setShopId(info.getShopId());
        entity.setShopName(info.getShopName());
        List<AddOrderShopIdSkusEntity> skus = new ArrayList<>();
        AddOrderShopIdSkusEntity addOrderShopIdSkusEntity = new AddOrderShopIdSkusEntity();
        addOrderShopIdSkusEntity.setSkuId(mSkusEntity.getSkuId());
        addOrderShopIdSkusEntity.setQuantity(Integer.parseInt(mSkuNumber));
        addOrderShopIdSkusEntity.setProductPic(mSkusEntity.getSkuPic());
        addOrderShopIdSkusEntity.setSkuName(mSkusEntity.getSkuName());
        // The item's name comes from the text in mShopName, which onGetInfoSuccess fills with the
        // product name.
        addOrderShopIdSkusEntity.setName(mShopName.getText().toString());
        addOrderShopIdSkusEntity.setSkuOrigPrice(mSkusEntity.getSkuOrigPrice());
        skus.add(addOrderShopIdSkusEntity);
        entity.setSkus(skus);
        datas.add(entity);
        Intent intent = new Intent(ShopDetailsActivity.this, BabyOrderActivity.class);
        intent.putExtra("isFromCart", 0);
        intent.putExtra("list", (Serializable) datas);
        // The total uses BigDecimal, so scales add and no float rounding creeps in. For example
        // "12.50" times "2" gives "25.00", sent as a string extra.
        intent.putExtra("money", "" + new BigDecimal(mProPrice).multiply(new BigDecimal(mSkuNumber)));
        startActivity(intent);
    }

    /**
     * The what argument records who opened the dialog: 0 is the package row, 1 is buy and 2 is add
     * to cart. onSure receives it back and branches on it.
     */
    private void showWhatDialog(int what) {
        // Clears every value's select flag before opening, so the dialog starts with nothing
        // highlighted. It assumes skuAttrs has already been set by the info callback.
        for (ShopSkuAttrsEntity entity : skuAttrs) {

            for (ShopSkuAttrValuesEntity shopSkuAttrValuesEntity : entity.getAttrValues()) {

                shopSkuAttrValuesEntity.setSelect(false);
            }

        }
        new ShopPackageDialog.Builder(ShopDetailsActivity.this)
                .setData(skuAttrs, skuHashMap, what, mClick)
                .setListener(new ShopPackageDialog.OnReportListener() {
                    @Override
                    public void onSure(String skuId, String number, String skuText, ShopSkusEntity entity, String attrId, int what, boolean isBuy, String type, boolean click) {
                        // Stores the dialog's choice. Replacing mProPrice with the SKU's original
                        // price makes goBuy's total use the SKU price rather than the product
                        // price.
                        mClick = click;
                        mSkuNumber = number;
                        mSku.setText(skuText);
                        mSkusEntity = entity;
                        mProPrice = entity.getSkuOrigPrice();
                        // Marks values only within the attribute whose name equals type, selecting
                        // the one whose id equals attrId. Values of other attributes keep the
                        // cleared state set before the dialog opened.
                        for (ShopSkuAttrsEntity attrsEntity : skuAttrs) {

                            for (ShopSkuAttrValuesEntity shopSkuAttrValuesEntity : attrsEntity.getAttrValues()) {
                                if (attrsEntity.getAttrName().equals(type)) {

                                    if (shopSkuAttrValuesEntity.getAttrValueId().equals(attrId)) {

                                        shopSkuAttrValuesEntity.setSelect(true);
                                    } else {

                                        shopSkuAttrValuesEntity.setSelect(false);
                                    }
                                }

                            }

                        }
                        // From the package row, isBuy picks buying or the cart. The buy and cart
                        // buttons each go straight to their own action with the dialog's quantity.
                        if (what == 0) {
                            if (isBuy) {
                                goBuy();
                            } else {
                                showLoading("");
                                // Integer.valueOf throws if the dialog's number is not a whole
                                // number.
                                getPresenter().addItem(Integer.valueOf(number), skuId);
                            }
                        } else if (what == 1) {

                            goBuy();
                        } else if (what == 2) {
                            showLoading("");
                            getPresenter().addItem(Integer.valueOf(number), skuId);
                        }
                    }
                }).show();
    }

    @Override
    public void onGetInfoSuccess(ShopDetailsEntity entity) {
       
        showComplete();
        // Share data decides the share button's visibility. INVISIBLE keeps its space in the
        // toolbar.
        shareParams = entity.getShareParams();
        if (shareParams == null) {
            mShare.setVisibility(View.INVISIBLE);
        } else {
            mShare.setVisibility(View.VISIBLE);
        }
        List<ShopPicsEntity> pics = entity.getPics();
        if (pics != null && pics.size() > 0) {
            for (ShopPicsEntity pic : pics) {
                mImage.add(pic.getPicUrl());
            }
        }
        mBGABanner.setAdapter(new BGABanner.Adapter<ImageView, String>() {
            @Override
            public void fillBannerItem(BGABanner banner, ImageView itemView, String model, int position) {
                // Each picture loads from its URL plus a fixed suffix, with rounded corners of
                // radius 8.
                ImageLoader.loadRoundImage(itemView, model + "!sq750", 8);

            }
        });
        mBGABanner.setAutoPlayAble(true);
        mBGABanner.setData(mImage, Arrays.asList("", "", ""));
        mShopName.setText(StringUtils.getValue(entity.getInfo().getProductName()));
        info = entity.getInfo();
        mMake.setText(StringUtils.getValue(info.getProductMarketPrice()));
        // setFlags replaces every paint flag, so ANTI_ALIAS_FLAG is passed along with the
        // strike-through. Without it the crossed-out market price would lose smoothing.
        mMake.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        mShopName.setText(StringUtils.getValue(info.getProductName()));
        // The displayed price starts as the product's original price. Choosing a SKU changes
        // mProPrice but not this text.
        mProPrice = StringUtils.getValue(info.getProductOrigPrice());
        mPrice.setText(mProPrice);
        List<ShopSkusEntity> skuEntities = entity.getSkus();
        skuAttrs = entity.getSkuAttrs();
        if (skuEntities != null && skuEntities.size() > 0) {
            for (ShopSkusEntity skuEntity : skuEntities) {

                // Fills the lookup map the package dialog uses to find a SKU from its chosen
                // attribute values.
                skuHashMap.put(skuEntity.getSkuHashKey(), skuEntity);
            }
        }
        // Only shelf status 201 can show the buy and cart buttons. Any other status shows the
        // off-shelf text. Stock is checked on the first SKU alone, and no SKU counts as no stock.
        if (info.getProductShelfStatus() == 201) {
            if (skuEntities == null || skuEntities.isEmpty() || skuEntities.get(0).getSkuStock() == 0) {
                mBuy.setVisibility(View.GONE);
                mAddCart.setVisibility(View.GONE);
                mNoBuy.setVisibility(View.VISIBLE);
                mNoBuy.setText("库存不足");
            } else {
                mBuy.setVisibility(View.VISIBLE);
                mAddCart.setVisibility(View.VISIBLE);
                mNoBuy.setVisibility(View.GONE);

            }
        } else {
            mBuy.setVisibility(View.GONE);
            mAddCart.setVisibility(View.GONE);
            mNoBuy.setVisibility(View.VISIBLE);
            mNoBuy.setText("商品已下架");

        }
        if (skuEntities != null && skuEntities.size() > 0) {
            // One SKU flagged auto with value 1 is preselected with quantity 1, and its stock is
            // shown. Making mNumber visible and hiding the package row is what sends buy and cart
            // taps down the direct path without the dialog.
            if (skuEntities.size() == 1 && skuEntities.get(0).getSkuIsAuto() == 1) {
                mSkusEntity = skuEntities.get(0);
                mSkuNumber = "1";
                mSkuId = mSkusEntity.getSkuId();
                mNumber.setVisibility(View.VISIBLE);
                mPackage.setVisibility(View.GONE);
                mNumber.setText("库存丨" + skuEntities.get(0).getSkuStock());
            } else {
                // Several SKUs, or a single non-auto one, leave mNumber GONE, so every buy or cart
                // action goes through the dialog.
                mPackage.setVisibility(View.VISIBLE);
                mNumber.setVisibility(View.GONE);
            }
        } else {
            mNumber.setVisibility(View.GONE);
            mPackage.setVisibility(View.VISIBLE);
        }
        // Parameters drive the specifications row. It is hidden when there are none.
        attrs = entity.getAttrs();
        if (attrs != null && attrs.size() > 0) {
            mSpecifications.setVisibility(View.VISIBLE);

        } else {

            mSpecifications.setVisibility(View.GONE);
        }
        String string = entity.getInfo().getProductDetail();
        // The detail field is a JSON array of blocks. Type 1 is text, 2 is an image and 3 is a
        // video. Other types are skipped. A null or empty field gives no blocks.
        List<ProductDetailEntity> productDetailds = new Gson().fromJson(string, new TypeToken<List<ProductDetailEntity>>() {
        }.getType());
        if (productDetailds == null) {
            productDetailds = new ArrayList<>();
        }
        // The HTML starts with a style block for text spans and an opening wrapper div, which is
        // closed after the loop.
        String data = "<style>.cs-item-detail-item span {display: block; -webkit-margin-after: 0; -webkit-margin-before: 0; padding: 10px 20px;" +
                " text-align: justify; word-break: break-all; letter-spacing: 1px;}</style>" + "<div class='cs-item-detail' style='width:100%'>" ;
        for (ProductDetailEntity productDetail : productDetailds) {
            if (productDetail.getType() == Constants.ProductDetailItemType.TEXT) {

                // Text is HTML-escaped so that characters such as < and & show as text rather than
                // markup.
                data = data + "<div style='width:100%'><span>" + htmlText(productDetail.getText()) + "</span></div>";
            } else if (productDetail.getType() == Constants.ProductDetailItemType.IMAGE) {

                // The image URL is escaped as well, so a quote in it cannot end the src attribute
                // early.
                data = data + "<div style='width:100%'><img width=100% src=\"" + htmlText(productDetail.getImage().getSrc()) + "\"/>";
            } else if (productDetail.getType() == Constants.ProductDetailItemType.VIDEO) {

               // A video block adds nothing to the HTML. It goes to the native player instead, so
               // with several video blocks the last one's source is the one that stays.
               setPlayer(productDetail.getVideo().getSrc());
            }

        }
        data = data+"</div>";
        RxLogTool.v("html", data);
        // Loaded as a document rather than a data URL, so '#' and '%' in the text stay as they are.
        mWebView.loadDataWithBaseURL(null, data, "text/html", "UTF-8", null);

    }

    /**
     * A null value gives an empty string. Anything else has its HTML special characters (<, >, &,
     * quotes) escaped.
     */
    private static String htmlText(String value) {
        return value == null ? "" : TextUtils.htmlEncode(value);
    }

    private void setPlayer(String path) {
        RxLogTool.e("--"+path);
        // Reveals the player frame, which starts hidden. Only products with a video block get
        // here.
        mPlayerView.setVisibility(View.VISIBLE);
        mPlayer.setDisplayAspectRatio(PLVideoTextureView.ASPECT_RATIO_ORIGIN);
        mPlayer.setVideoPath(path);
        mPlayer.setVideoArea(0, 0, 0, 0);
        mPlayer.setOnPreparedListener(new PLOnPreparedListener() {

            @Override
            public void onPrepared(int preparedTime) {

            }
        });
        // loop the video when it reaches the end
        mPlayer.setOnCompletionListener(new PLOnCompletionListener() {

            @Override
            public void onCompletion() {
                // onDestroy sets mPlayer to null, so this check stops a restart being attempted
                // after the screen is gone.
                if (mPlayer != null) {
                    mPlayer.start();
                }

            }
        });
    }


    @Override
    public void onaddItemSuccess(BaseResponse baseEntity) {
        // The posted event also reaches this activity's own subscriber below, so the count is
        // requested through that path as well as by the direct call.
        EventBus.getDefault().post(new AddShopCarEvent());
        showComplete();
        toast("已经添加到购物车了");
        getPresenter().getItemsCount();

    }

    /**
     * Delivered on the main thread because any screen posting AddShopCarEvent should cause the
     * badge count here to refresh.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void AddShopCarEvent(AddShopCarEvent addShopCarEvent) {
        getPresenter().getItemsCount();
    }

    @Override
    public void onGetCommentListSuccess(BaseListEntity<CommentListEntity> data) {
        // Only the first comment is previewed. A null response, null list or empty list hides the
        // whole evaluation section.
        if (data != null && data.getList() != null && data.getList().size() > 0) {
            mRlEvaluation.setVisibility(View.VISIBLE);
            List<CommentListEntity> list = data.getList();
            ImageLoader.loadCircleImage(mHead, list.get(0).getUserAvatar());
            mName.setText(StringUtils.getValue(list.get(0).getUserNick()));
            mEvaluation.setText(StringUtils.getValue(list.get(0).getCommentContent()));
        } else {
            mRlEvaluation.setVisibility(View.GONE);
        }
    }

    @Override
    public void ongetItemsCountSuccess(int count) {
        // Zero hides the badge. Anything over 99 shows a dots marker, so 120 shows dots while 5
        // shows "5".
        mCarNumber.setVisibility(View.VISIBLE);
        if (count == 0) {
            mCarNumber.setVisibility(View.GONE);
        } else if (count > 99) {
            mCarNumber.setText("· · ·");

        } else {
            mCarNumber.setText(count + "");

        }
    }

    @Override
    public void onError(String message) {
        // Every failing request ends the loading view here. Only the exact session-expired message
        // opens LoginActivity, and other errors show nothing.
        showComplete();
        if (message.equals("登录已过期，请重新登录")) {
            
            startActivity(LoginActivity.class);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Restarts only a video that is in the PAUSED state, so a video the user never started is
        // not started automatically on return.
        if (mPlayer != null && mPlayer.getPlayerState() == PlayerState.PAUSED) {
            mPlayer.start();
            mPlayerIcon.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pauses a playing video when the screen leaves the foreground and shows the play icon, so
        // onResume can pick it up again.
        if (mPlayer != null && mPlayer.getPlayerState() == PlayerState.PLAYING) {
            mPlayer.pause();
            mPlayerIcon.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onDestroy() {
        // Stops playback and drops the reference before unregistering, so the completion listener
        // cannot restart the player once the screen is being destroyed.
        if (mPlayer != null) {
            mPlayer.stopPlayback();
            mPlayer = null;
        }
        EventBus.getDefault().unregister(this);

        super.onDestroy();
    }

}
