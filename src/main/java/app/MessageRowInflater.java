package app;

import android.content.res.ColorStateList;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.prirero.android.helpers.CouchTyper;
import com.prirero.android.ui.inflaters.rowinfo.BaseRowInfo;
import com.prirero.android.ui.inflaters.rowinfo.MessageRowInfo;

public final class MessageRowInflater extends o.BaseRowInflater {

    @Override
    public final void applyTheme(o.BaseRowInflater.RowHolder holder, BaseRowInfo model) {
        // Casts assume a MessageViewHolder and MessageRowInfo; any other pair throws
        // ClassCastException.
        super.applyTheme((MessageViewHolder) holder, (MessageRowInfo) model);
        // The label background must be a GradientDrawable, because its color is set through that
        // cast.
        if (((MessageViewHolder) holder).labelView != null) {
            ((GradientDrawable) ((MessageViewHolder) holder).labelView.getBackground()).setColor(ColorStateList.valueOf(((MessageRowInfo) model).levelColor));
            ((MessageViewHolder) holder).labelView.setTextColor(ColorStateList.valueOf(((MessageRowInfo) model).textColor));
        }
    }

    @Override
    public final void bindRow(o.BaseRowInflater.RowHolder holder, BaseRowInfo model) {
        // Each view may be missing from a row layout, since createViewHolder leaves it null when
        // the id is absent.
        super.bindRow((MessageViewHolder) holder, (MessageRowInfo) model);

        String bodyText = ((MessageRowInfo) model).body;

        if (((MessageViewHolder) holder).bodyView != null) {
            // Empty body text makes the view INVISIBLE, not GONE, so the row keeps its layout
            // space.
            if (!TextUtils.isEmpty(bodyText)) {
                ((MessageViewHolder) holder).bodyView.setText(bodyText);
                ((MessageViewHolder) holder).bodyView.setVisibility(View.VISIBLE);
            } else {
                ((MessageViewHolder) holder).bodyView.setVisibility(View.INVISIBLE);
            }
        }

        String timeText = ((MessageRowInfo) model).time;

        if (((MessageViewHolder) holder).timeView != null) {
            if (!TextUtils.isEmpty(timeText)) {
                ((MessageViewHolder) holder).timeView.setText(timeText);
                ((MessageViewHolder) holder).timeView.setVisibility(View.VISIBLE);
            } else {
                ((MessageViewHolder) holder).timeView.setVisibility(View.INVISIBLE);
            }
        }

        if (((MessageViewHolder) holder).imageOrbView != null) {
            // Any status other than exactly "read", including null, shows the unread dot.
            if (!"read".equals(((MessageRowInfo) model).status)) {
                ((MessageViewHolder) holder).imageOrbView.setVisibility(View.VISIBLE);
                // Recycled rows keep their dot drawable, so it is only created the first time.
                if (((MessageViewHolder) holder).imageOrbView.getDrawable() == null) {
                    ((MessageViewHolder) holder).imageOrbView.setImageDrawable(new UnreadDotDrawable());
                }
            } else {
                ((MessageViewHolder) holder).imageOrbView.setVisibility(View.GONE);
            }
        }

        String label = ((MessageRowInfo) model).level;

        if (((MessageViewHolder) holder).labelView != null) {
            if (!TextUtils.isEmpty(label)) {
                ((MessageViewHolder) holder).labelView.setText(label);
                ((MessageViewHolder) holder).labelView.setContentDescription(((MessageRowInfo) model).title + " " + ((MessageRowInfo) model).level);
                ((MessageViewHolder) holder).labelView.setVisibility(View.VISIBLE);
            } else {
                ((MessageViewHolder) holder).labelView.setVisibility(View.INVISIBLE);
            }
        }

        // A missing or non-boolean "hide_img" value counts as false.
        Boolean shouldHide = CouchTyper.toBoolean(getNavDoc().getMustacheTemplates().get("hide_img"));
        boolean isTrue = shouldHide != null ? shouldHide : false;

        if (isTrue)
            ((MessageViewHolder) holder).image.setVisibility(View.GONE);

    }

    @Override
    public final void bindImage(String key, ImageView toView, BaseRowInfo row, final String url) {
        final MessageRowInfo itemInfo = (MessageRowInfo) row;
        final ImageView imageView = toView;
        if (imageView != null) {

            // If both key and url are empty, the image is cleared and the view's visibility is
            // left unchanged.
            if (TextUtils.isEmpty(key) && TextUtils.isEmpty(url)) {
                imageView.setImageBitmap(null);
                return;
            } else {
                imageView.setVisibility(View.VISIBLE);
                // A view tagged with no_placeholder is cleared and never gets an initials
                // placeholder.
                if (imageView.getTag(com.prirero.watkins.R.id.no_placeholder) != null) {
                    imageView.setImageBitmap(null);
                    return;
                }
            }

            // No usable photo: show a placeholder built from the title's initials
            if (key == null || key.contains("icon.nophoto/file.png")) {
                if (imageView != null && itemInfo != null) {
                    imageView.setBackground(AvatarPlaceholders.Factory.create(Initials
                        .of(itemInfo.title)));
                }
                return;
            }

            ImageLoader.load(key, imageView, null, true, new ImageLoader.Listener() {
                @Override
                public void onLoadingFailed(Exception exception) {
                    super.onLoadingFailed(exception);
                    // If loading fails, the initials placeholder is set as the background, as for
                    // a missing photo.
                    if (imageView != null && itemInfo != null) {
                        imageView.setBackground(AvatarPlaceholders.Factory.create(Initials
                            .of(itemInfo.title)));
                    }
                }
            }, null, 32);
        }
    }

    @Override
    public final o.BaseRowInflater.RowHolder createHolder(View v) {
        MessageViewHolder holder = new MessageViewHolder(v);
        holder.title = (TextView) v.findViewById(com.prirero.watkins.R.id.title);
        holder.subtitle = (TextView) v.findViewById(com.prirero.watkins.R.id.subtitle);
        holder.image = (ImageView) v.findViewById(com.prirero.watkins.R.id.image_sender);
        holder.badge = (TextView) v.findViewById(com.prirero.watkins.R.id.badge);
        holder.bodyView = (TextView) v.findViewById(com.prirero.watkins.R.id.body);
        holder.timeView = (TextView) v.findViewById(com.prirero.watkins.R.id.time);
        holder.imageOrbView = (ImageView) v.findViewById(com.prirero.watkins.R.id.image_orb);
        holder.labelView = (TextView) v.findViewById(com.prirero.watkins.R.id.label);
        return holder;
    }

    public static final class MessageViewHolder extends o.BaseRowInflater.RowHolder {
        TextView labelView;
        TextView timeView;
        TextView bodyView;
        ImageView imageOrbView;

        public MessageViewHolder(View itemView) {
            super(itemView);
        }
    }
}
