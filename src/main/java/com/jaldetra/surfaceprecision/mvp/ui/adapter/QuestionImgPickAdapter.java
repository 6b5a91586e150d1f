/*
 * Shows picked pictures in a list, each with a delete button whose clicks reach the adapter's
 * child click listener. An item with the placeholder mime type shows an add-picture image and
 * hides its delete button. Any other item loads its compressed local image.
 */
package com.jaldetra.surfaceprecision.mvp.ui.adapter;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jaldetra.surfaceprecision.R;
import com.jaldetra.surfaceprecision.app.utils.ImageLoaderUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.List;

public class QuestionImgPickAdapter extends BaseQuickAdapter<LocalMedia, BaseViewHolder> {
    @BindView(R.id.root)
    RelativeLayout root;
    @BindView(R.id.question_img)
    AppCompatImageView questionImg;
    @BindView(R.id.img_delete)
    AppCompatImageView img_delete;

    public QuestionImgPickAdapter(List<LocalMedia> data) {
        super(R.layout.item_question_img_pick_list, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, LocalMedia item) {
        ButterKnife.bind(this, helper.itemView);
        helper.addOnClickListener(R.id.img_delete);

        // "76" marks the placeholder item used to add a new picture
        if(item.getMimeType().equals("76")){
            questionImg.setImageResource(R.drawable.add_pic_holder);
            img_delete.setVisibility(View.INVISIBLE);
            return;
        }
        // Rows are reused, so a row that last showed the placeholder must have its delete button
        // made visible again here.
        img_delete.setVisibility(View.VISIBLE);

        ImageLoaderUtil.loadLocalImage(helper.itemView.getContext(), item.getCompressPath(), questionImg);
    }
}
