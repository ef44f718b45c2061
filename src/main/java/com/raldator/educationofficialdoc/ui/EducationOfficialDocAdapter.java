/*
 * Binds a list of ShareItem to rows of item_edu_official_doc and passes taps on a row's two share
 * buttons to the ShareListener, together with that row's item. An item whose fileKey is null is
 * drawn as text only, with no image and no share buttons. The adapter reads the list it was given
 * directly, so whoever changes that list must notify the adapter afterwards.
 */
package com.raldator.educationofficialdoc.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * The picture quotes of a tab, each with its friend and moments share buttons; the closing
 * watermark item has only its text.
 */
public class EducationOfficialDocAdapter extends RecyclerView.Adapter<EducationOfficialDocAdapter.ViewHolder> {
    public Context context;
    public List<ShareItem> items;
    public ShareListener shareListener;

    public interface ShareListener {
        void requestWeChat(ShareItem item);

        void requestWeChatCircle(ShareItem item);
    }

    public EducationOfficialDocAdapter(Context context, List<ShareItem> items, ShareListener shareListener) {
        this.context = context;
        this.items = items;
        this.shareListener = shareListener;
    }

    /**
     * Looks up the image, text and share row once for each inflated view, so later binds reuse
     * them.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView iv_item_src;
        public TextView tv_item_text;
        public View ll_item_share;

        public ViewHolder(View itemView) {
            super(itemView);
            iv_item_src = itemView.findViewById(R.id.iv_item_src);
            tv_item_text = itemView.findViewById(R.id.tv_item_text);
            ll_item_share = itemView.findViewById(R.id.ll_item_share);
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_edu_official_doc, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        ShareItem item = items.get(position);
        holder.tv_item_text.setText(item.shareText);
        // Rows are recycled, so both visibilities are set on every bind; setting only one case
        // would leave a reused row showing the previous item's state.
        boolean watermark = item.fileKey == null;
        holder.iv_item_src.setVisibility(watermark ? View.GONE : View.VISIBLE);
        holder.ll_item_share.setVisibility(watermark ? View.GONE : View.VISIBLE);
        if (!watermark) {
            holder.iv_item_src.setImageResource(item.imageRes);
        }
        // The listeners are replaced on each bind so that a reused row reports the item now bound
        // to it.
        holder.itemView.findViewById(R.id.tv_share_friend).setOnClickListener(v -> shareListener.requestWeChat(item));
        holder.itemView.findViewById(R.id.tv_share_circle).setOnClickListener(v -> shareListener.requestWeChatCircle(item));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
