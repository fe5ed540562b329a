/*
 * Binds each row of the review-posting list: the product image and names, a star rating, a comment
 * box and a horizontal strip of picked photos. User edits go straight back into the row's
 * EvaluationEntity: stars as a doubled count string, the typed text, and photo removals. Star and
 * photo changes then schedule notifyItemChanged, so convert redraws the row from that entity.
 * Tapping the strip's add footer posts a PostEvaluationEvent carrying the row position. Listeners
 * from the previous bind are detached before the views are refilled, so restoring values does not
 * write them into another entity.
 */
package com.fenronex.app.adapter;

import android.app.Activity;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RatingBar;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hjq.image.ImageLoader;
import com.fenronex.app.R;
import com.fenronex.app.entity.EvaluationEntity;
import com.fenronex.app.evbus.PostEvaluationEvent;
import com.fenronex.app.utils.StringUtils;

import java.math.BigDecimal;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * @Describe 发布评论
 */
public class PostEvaluationAdapter extends BaseQuickAdapter<EvaluationEntity, BaseViewHolder> {
    /**
     * Context used for the photo strip's layout manager and for inflating the add footer.
     */
    private Activity mActivity;
    /**
     * Reassigned on every bind; the click listener and footer calls below use it within the same
     * convert call.
     */
    private PostEvalusationPhotoAdapter mAdapter;

    public PostEvaluationAdapter(List<EvaluationEntity> data, Activity mActivity) {
        super(R.layout.adapter_post_evaluation, data);
        this.mActivity = mActivity;
    }

    /**
     * Runs on each bind and rebuilds the whole row from the entity, so all user input must already
     * be stored there.
     */
    @Override
    protected void convert(BaseViewHolder helper, EvaluationEntity item) {
        ImageView iv_head = helper.getView(R.id.iv_head);
        RatingBar ratingBar = helper.getView(R.id.rating_bar);
        EditText skuEdit = helper.getView(R.id.item_evaluate_sku_edit);
        RecyclerView recyclerView = helper.getView(R.id.recyclerView);
        // The image is loaded only when a picture URL is present.
        if (item.getSkuPic() != null) {
            ImageLoader.loadImage(iv_head, item.getSkuPic());
        }
        // Concatenating with "" turns a null name into the text "null" instead of throwing.
        helper.setText(R.id.tv_name, "" + item.getProductName());
        helper.setText(R.id.tv_conext, "" + item.getSkuName());

        recyclerView.setHasFixedSize(true);
        String mString;
        // The previous bind's listener would write this item's stars into the item bound before.
        ratingBar.setOnRatingBarChangeListener(null);
        // Maps the stored count, which is twice the stars, to a label and a star value: 10→5, 8→4,
        // 6→3, 4→2. Anything else, such as an odd count, shows 1 star. getCommentStarCount must
        // not be null, or equals throws.
        if (item.getCommentStarCount().equals("10")) {
            mString = "非常好";
            ratingBar.setRating(5);
        } else if (item.getCommentStarCount().equals("8")) {
            mString = "好";
            ratingBar.setRating(4);
        } else if (item.getCommentStarCount().equals("6")) {
            mString = "一般";
            ratingBar.setRating(3);
        } else if (item.getCommentStarCount().equals("4")) {
            mString = "差";
            ratingBar.setRating(2);
        } else {
            mString = "非常差";
            ratingBar.setRating(1);
        }

        // Restores text already typed for this item, so it survives the row being rebound. The
        // previous bind's watcher goes first, or it would copy this text into its own item.
        skuEdit.removeTextChangedListener((TextWatcher) skuEdit.getTag());
        skuEdit.setText(StringUtils.getValue(item.getCommentContent()));
        // Puts the caret after the restored text.
        skuEdit.setSelection(skuEdit.getText().toString().length());

        helper.setText(R.id.tv_bar_name, mString);
        recyclerView.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager.HORIZONTAL, false));
        mAdapter = new PostEvalusationPhotoAdapter(item.getPhoto());
        recyclerView.setAdapter(mAdapter);
        // A null list counts as empty, and the add footer is attached only while fewer than 4
        // photos exist: 3 photos get a footer, 4 get none.
        if (item.getPhoto() == null || item.getPhoto().size() < 4) {
            mAdapter.addFooterView(addFooterView(recyclerView, helper));
        } else {
            mAdapter.removeFooterView(addFooterView(recyclerView, helper));
        }
        // A child click in the strip deletes that photo from the entity's own list by position,
        // then refreshes this row so the strip and footer are rebuilt from the shorter list.
        mAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                List<String> photo = item.getPhoto();
                if (photo == null || photo.size() == 0) {
                    return;
                }
                photo.remove(position);
                item.setPhoto(photo);
                notifu(helper);
            }
        });


        // Registered only after setRating above, so the bind's own rating update does not fire it.
        ratingBar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float v, boolean b) {
                // Doubles the stars into the stored count, exactly via BigDecimal: 4.0 stars → 8 →
                // "8". ROUND_UP raises any fractional product to the next integer.
                BigDecimal bigDecimal = new BigDecimal(v);
                BigDecimal bigDecimal1 = new BigDecimal(2);
                BigDecimal bigDecimal2 = bigDecimal.multiply(bigDecimal1);
                bigDecimal2 = bigDecimal2.setScale(0, BigDecimal.ROUND_UP);
                item.setCommentStarCount(String.valueOf(bigDecimal2.longValue()));
                notifu(helper);
            }
        });

        TextWatcher watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every edit stores the full current text, which the restore step reads on the
                // next bind.
                item.setCommentContent(s.toString());
            }
        };
        skuEdit.addTextChangedListener(watcher);
        // Kept in the view's tag so the next bind of this view can remove exactly this watcher.
        skuEdit.setTag(watcher);
    }

    /**
     * Posts notifyItemChanged to the calling thread's looper instead of calling it inside the
     * listener callback. The position is read when the post runs.
     */
    private void notifu(BaseViewHolder helper) {
        new Handler().post(new Runnable() {
            @Override
            public void run() {
                notifyItemChanged(helper.getPosition());
            }
        });
    }

    /**
     * Inflates a fresh add-photo footer on every call. Its tap posts a PostEvaluationEvent with
     * the row's position as read at tap time.
     */
    private View addFooterView(RecyclerView recyclerView, BaseViewHolder helper) {
        View inflate = LayoutInflater.from(mActivity).inflate(R.layout.footer_back, recyclerView, false);
        View rl_add = inflate.findViewById(R.id.rl_add);
        rl_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBus.getDefault().post(new PostEvaluationEvent(helper.getPosition()));
            }
        });
        return inflate;
    }
}
