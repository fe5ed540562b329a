package com.fenronex.app.api;

import com.fenronex.app.common.BaseResponse;
import com.fenronex.app.entity.AddAddressEntity;
import com.fenronex.app.entity.AddOrderEntity;
import com.fenronex.app.entity.AppVersionNewEntity;
import com.fenronex.app.entity.BaseListEntity;
import com.fenronex.app.entity.CategoriesLivePushEntity;
import com.fenronex.app.entity.CommentListEntity;
import com.fenronex.app.entity.DeliveryEntity;
import com.fenronex.app.entity.FollowShopListEntity;
import com.fenronex.app.entity.FootprintEntity;
import com.fenronex.app.entity.ImageUploadConfigEntity;
import com.fenronex.app.entity.LiveListItemEntity;
import com.fenronex.app.entity.LivePullDetailsEntity;
import com.fenronex.app.entity.LivePullDetailsInfoEntity;
import com.fenronex.app.entity.LiveStopLiveEntity;
import com.fenronex.app.entity.LoginEntity;
import com.fenronex.app.entity.LoginSendMsgEntity;
import com.fenronex.app.entity.OrderDetailEntity;
import com.fenronex.app.entity.OrderEntity;
import com.fenronex.app.entity.PayEntity;
import com.fenronex.app.entity.PushBeginLiveEntity;
import com.fenronex.app.entity.ResumeStreamEntity;
import com.fenronex.app.entity.ShopCartListEntity;
import com.fenronex.app.entity.ShopDetailsEntity;
import com.fenronex.app.entity.ShopFollowInfoEntity;
import com.fenronex.app.entity.ShopFollowInfoProfileEntity;
import com.fenronex.app.entity.ShopListItemEntity;
import com.fenronex.app.entity.ShopTabListEntity;
import com.fenronex.app.entity.UserEntity;

import java.util.Map;

import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

import rx.Observable;

/**
 * 接口配置
 */
public interface ApiService {
    /**
     * 发送短信验证码
     */
    @FormUrlEncoded
    @POST("api-common/v1/user/sendCode")
    Observable<BaseResponse<LoginSendMsgEntity>> sendCode(@FieldMap Map<String, Object> params);

    /**
     * 登录
     */
    @FormUrlEncoded
    @POST("api-common/v1/user/loginByCode")
    Observable<BaseResponse<LoginEntity>> loginByCode(@FieldMap Map<String, Object> params);

    /**
     * token登录
     */
    @POST("api-common/v1/user/loginByToken")
    Observable<BaseResponse> loginByToken();

    /**
     * 获取宝贝类目列表
     */
    @GET("api-app/v1/product/getCategoryGroupList")
    Observable<BaseResponse<BaseListEntity<ShopTabListEntity>>> getCategoryGroupList();

    /**
     * 获取某宝贝类目下的宝贝列表
     */
    @GET("api-app/v1/product/getListByGroupId")
    Observable<BaseResponse<BaseListEntity<ShopListItemEntity>>> getListByGroupId(@Query("pageIndex")
                                                                                          int pageIndex,
                                                                                  @Query("groupId")
                                                                                          String groupId);

    /**
     * 获取宝贝详情
     */
    @GET("api-app/v1/product/getInfo")
    Observable<BaseResponse<ShopDetailsEntity>> getInfo(@Query("productId") String productId);

    /**
     * 获取宝贝评论
     */
    @GET("api-app/v1/product/getCommentList")
    Observable<BaseResponse<BaseListEntity<CommentListEntity>>> getCommentList(@Query("productId") String productId, @Query("pageIndex") int pageIndex);

    /**
     * 获取店铺信息
     */
    @GET("api-app/v1/shop/getShopInfo")
    Observable<BaseResponse<ShopFollowInfoEntity>> getShopInfo(@Query("shopId") String shopId);

    /**
     * 获取某店铺宝贝列表
     */
    @GET("api-app/v1/product/getListByShopId")
    Observable<BaseResponse<BaseListEntity<ShopListItemEntity>>> getListByShopId(@Query("pageIndex")
                                                                                         int pageIndex,
                                                                                 @Query("shopId")
                                                                                         String shopId);

    /**
     * 添加商品到购物车
     */
    @FormUrlEncoded
    @POST("api-app/v1/cart/addItem")
    Observable<BaseResponse> addItem(@Field("quantity") int quantity,
                                     @Field("skuId") String skuId);

    /**
     * 获取购物车物品
     */
    @GET("api-app/v1/cart/getItems")
    Observable<BaseResponse<BaseListEntity<ShopCartListEntity>>> getItems();

    /**
     * 更改购物车数量
     */
    @FormUrlEncoded
    @POST("api-app/v1/cart/editItem")
    Observable<BaseResponse> editItem(@Field("quantity") int quantity, @Field("skuId") String skuId);

    /**
     * 删除购物车商品
     */
    @FormUrlEncoded
    @POST("api-app/v1/cart/removeItem")
    Observable<BaseResponse> removeItem(@Field("skuIds") String skuIds);

    /**
     * 获取购物车商品数量
     */
    @GET("api-app/v1/cart/getItemsCount")
    Observable<BaseResponse<String>> getItemsCount();

    /**
     * 提交订单
     */
    @FormUrlEncoded
    @POST("api-app/v1/order/addOrder")
    Observable<BaseResponse<AddOrderEntity>> addOrder(@Field("isFromCart") int isFromCart,
                                                      @Field("orderJson") String orderJson,
                                                      @Field("deliveryId") long deliveryId);

    /**
     * 获取订单信息(多个订单)
     */
    @GET("api-app/v1/order/getOrderList")
    Observable<BaseResponse<BaseListEntity<OrderEntity>>> getOrderList(@QueryMap Map<String, Object> map);

    /**
     * 调用支付
     */
    @FormUrlEncoded
    @POST("api-app/v1/order/addPayOrder")
    Observable<BaseResponse<PayEntity>> addPayOrder(@Field("unionId") String unionId, @Field("orderId") String orderId, @Field("payWay") int payWay);

    /**
     * 获取支付状态
     */
    @GET("api-app/v1/order/getPayStatus")
    Observable<BaseResponse> getPayStatus(@Query("payId") String payId);

    /**
     * 查询订单详情
     */
    @GET("api-app/v1/order/getOrderInfo")
    Observable<BaseResponse<OrderDetailEntity>> getOrderInfo(@Query("orderId") String orderId);

    /**
     * 取消订单
     */
    @FormUrlEncoded
    @POST("api-app/v1/order/cancelOrder")
    Observable<BaseResponse> cancelOrder(@Field("orderId") String orderId);

    /**
     * 删除订单
     */
    @FormUrlEncoded
    @POST("api-app/v1/order/delOrder")
    Observable<BaseResponse> delOrder(@Field("orderId") String orderId);

    /**
     * 确认收货
     */
    @FormUrlEncoded
    @POST("api-app/v1/order/confirmOrder")
    Observable<BaseResponse> confirmOrder(@Field("orderId") String orderId);

    /**
     * 添加评论
     */
    @FormUrlEncoded
    @POST("api-app/v1/order/addComment")
    Observable<BaseResponse> addComment(@Field("orderId") String orderId,
                                        @Field("comments") String comments);

    /**
     * 查询收货地址列表
     */
    @GET("api-common/v1/user/getDeliveryList")
    Observable<BaseResponse<BaseListEntity<DeliveryEntity>>> getDeliveryList(@Query("pageIndex")
                                                                                     int pageIndex);

    /**
     * 添加收货地址
     */
    @FormUrlEncoded
    @POST("api-common/v1/user/addDelivery")
    Observable<BaseResponse<AddAddressEntity>> addDelivery(@FieldMap Map<String, Object> params);

    /**
     * 修改收货地址
     */
    @FormUrlEncoded
    @POST("api-common/v1/user/editDelivery")
    Observable<BaseResponse<String>> editDelivery(@FieldMap Map<String, Object> params);

    /**
     * 删除收货地址
     */
    @FormUrlEncoded
    @POST("api-common/v1/user/delDelivery")
    Observable<BaseResponse> delDelivery(@Field("deliveryId") long deliveryId);

    /**
     * 获取默认收货地址
     */
    @GET("api-common/v1/user/getDelivery")
    Observable<BaseResponse<DeliveryEntity>> getDelivery();

    /**
     * 修改用户资料
     */
    @FormUrlEncoded
    @POST("api-common/v1/user/editProfile")
    Observable<BaseResponse> editProfile(@FieldMap Map<String, Object> params);

    /**
     * 获取用户资料
     */
    @GET("api-common/v1/user/getProfile")
    Observable<BaseResponse<UserEntity>> getProfile(@Query("userId") String userId);

    /**
     * 获取用户上传配置参数
     */
    @GET("api-common/v1/data/getUserUploadConfig")
    Observable<BaseResponse<ImageUploadConfigEntity>> getUserUploadConfig();

    /**
     * 获取直播封面配置参数
     */
    @GET("api-common/v1/data/getLiveCoverUploadConfig")
    Observable<BaseResponse<ImageUploadConfigEntity>> getLiveCoverUploadConfig();

    /**
     * APP升级
     */
    @GET("api-common/v1/data/getAppVersionNew")
    Observable<BaseResponse<AppVersionNewEntity>> getAppVersionNew(@Query("versionNum") int versionNum);

    /**
     * 获取是否开播数据
     */
    @GET("api-app/v1/live/getMyRoomInfo")
    Observable<BaseResponse<LivePullDetailsInfoEntity>> getMyRoomInfo();

    /**
     * 恢复推流
     */
    @FormUrlEncoded
    @POST("api-app/v1/live/resumeStream")
    Observable<BaseResponse<ResumeStreamEntity>> resumeStream(@Field("roomId") String roomId);

    /**
     * 获取某分类下的直播列表
     */
    @GET("api-app/v1/live/getListByCategoryId")
    Observable<BaseResponse<BaseListEntity<LiveListItemEntity>>> getListByCategoryId(@Query("pageIndex") int pageIndex, @Query("categoryId") String categoryId);

    /**
     * 获取直播推荐列表
     */
    @GET("api-app/v1/live/getHotList")
    Observable<BaseResponse<BaseListEntity<LiveListItemEntity>>> getHotList(@Query("pageIndex") int pageIndex);

    /**
     * 获取我的关注直播列表
     */
    @GET("api-app/v1/live/getFollowList")
    Observable<BaseResponse<BaseListEntity<LiveListItemEntity>>> getFollowList(@Query("pageIndex") int pageIndex);

    /**
     * 获取直播分类列表
     */
    @GET("api-app/v1/live/getCategories")
    Observable<BaseResponse<CategoriesLivePushEntity>> getCategories();

    /**
     * 上报直播开始通知
     */
    @FormUrlEncoded
    @POST("api-app/v1/live/beginLive")
    Observable<BaseResponse<PushBeginLiveEntity>> beginLive(@Field("categoryId") String categoryId,
                                                            @Field("roomTitle") String roomTitle,
                                                            @Field("productIds") String productIds,
                                                            @Field("roomCover") String roomCover,
                                                            @Field("areaId") String areaId);

    /**
     * 结束直播
     */
    @POST("api-app/v1/live/stopLive")
    Observable<BaseResponse<LiveStopLiveEntity>> stopLive();

    /**
     * 获取直播间信息
     */
    @GET("api-app/v1/live/getRoomInfo")
    Observable<BaseResponse<LivePullDetailsEntity>> getRoomInfo(@Query("roomId") String roomId);

    /**
     * 讲解商品
     */
    @FormUrlEncoded
    @POST("api-app/v1/live/setShowProduct")
    Observable<BaseResponse> setShowProduct(@Field("productId") String productId,
                                            @Field("roomId") String roomId);

    /**
     * 关注店铺
     */
    @FormUrlEncoded
    @POST("api-app/v1/shop/followShop")
    Observable<BaseResponse> followShop(@Field("shopId") String shopId);

    /**
     * 取消关注店铺
     */
    @FormUrlEncoded
    @POST("api-app/v1/shop/unfollowShop")
    Observable<BaseResponse> unfollowShop(@Field("shopId") String shopId);

    /**
     * 获取我关注的店铺列表
     */
    @GET("api-app/v1/shop/getFollowShopList")
    Observable<BaseResponse<BaseListEntity<FollowShopListEntity>>> getFollowShopList(@Query("pageIndex") int pageIndex);

    /**
     * 直播间禁言用户
     */
    @FormUrlEncoded
    @POST("api-app/v1/live/forbiddenWords")
    Observable<BaseResponse> forbiddenWords(@Field("userId") String userId,
                                            @Field("roomId") String roomId,
                                            @Field("duration") long duration);

    /**
     * 搜索店铺宝贝列表
     */
    @GET("api-app/v1/product/search")
    Observable<BaseResponse<BaseListEntity<ShopListItemEntity>>> search(@Query("pageIndex")
                                                                                final int pageIndex,
                                                                        @Query("shopId")
                                                                                String shopId,
                                                                        @Query("keywords")
                                                                                String keywords);


    /**
     * 获取推荐猜你喜欢的宝贝列表
     */
    @GET("api-app/v1/product/getSuggestList")
    Observable<BaseResponse<BaseListEntity<ShopListItemEntity>>> getSuggestList(@Query("pageIndex")
                                                                                        int pageIndex);

    /**
     * 获取搜索直播间数据
     */
    @GET("api-app/v1/live/searchRoom")
    Observable<BaseResponse<BaseListEntity<LiveListItemEntity>>> searchRoom(@Query("pageIndex")
                                                                                    int pageIndex,
                                                                            @Query("keywords")
                                                                                    String keywords);

    /**
     * 获取搜索店铺数据
     */
    @GET("api-app/v1/shop/search")
    Observable<BaseResponse<BaseListEntity<ShopFollowInfoProfileEntity>>> searchShop(@Query("pageIndex") int pageIndex,@Query("keywords") String keywords);

    /**
     * 获取足迹列表
     */
    @GET("api-app/v1/live/getRoomHis")
    Observable<BaseResponse<BaseListEntity<FootprintEntity>>> getRoomHis(@Query("pageIndex") int pageIndex);
}
