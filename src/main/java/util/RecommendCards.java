/*
 * Fills five recommendation card layouts with the image, title, description and install label of
 * one of five store entries, and opens that entry's store page on click. Every bindCard method
 * reads the shared RECMD_KEY integer through BaseApplication, binds the entry at that index, then
 * saves the next index modulo 5, so successive binds across all cards cycle through entries 0 to
 * 4. The index-to-resource lookups and getStoreUrl share the same numbering, and each card gets a
 * listener built with the index it shows. View lookups and image loads sit in try blocks that
 * print errors and carry on.
 */
package util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import base.android.BaseApplication;

import com.squareup.picasso.Picasso;

import lanbetra.toolbox.full.R;

public class RecommendCards {
    /**
     * Binds the large and small images plus the text and button views of the first card layout,
     * with one listener shared by all of them.
     */
    public static void bindCardOne(Context ctx, View view) {
        // The stored index defaults to 0 when nothing has been saved. The lookups treat any value
        // outside 1 to 4 as entry 0.
        int index = BaseApplication.getInstance().getIntPref("RECMD_KEY", 0);

        // The listener keeps the index read here, before the increment below, so a click opens the
        // entry this card shows.
        RecommendClickListenerFour clickListener = new RecommendClickListenerFour(ctx, index);

        // Each block is caught on its own, so a missing view or a failed load in one block still
        // lets the later blocks and the index update run.
        try {
            ImageView imageView = (ImageView) view.findViewById(R.id.fragment_cooling_image_view);
            imageView.setVisibility(View.VISIBLE);
            // Picasso loads the drawable chosen for this index into the view.
            Picasso.with(ctx)
                    .load(getPrimaryImageRes(index))
                    .into(imageView);

            imageView.setOnClickListener(clickListener);
        } catch (Throwable t) {
            t.printStackTrace();
        }

        try {
            ImageView icon = (ImageView) view.findViewById(R.id.fragment_cooling_recommend_image1);
            icon.setVisibility(View.VISIBLE);
            Picasso.with(ctx)
                    .load(getSecondaryImageRes(index))
                    .into(icon);

            icon.setOnClickListener(clickListener);
        } catch (Throwable t) {
            t.printStackTrace();
        }

        try {
            TextView title = (TextView) view.findViewById(R.id.fragment_cooling_recommend_title1);
            title.setText(getTitleRes(index));
            TextView content = (TextView) view.findViewById(R.id.fragment_cooling_recommend_title);
            content.setText(getDescriptionRes(index));
            TextView download = (TextView) view.findViewById(R.id.fragment_download);
            download.setText(R.string.ui_install_free);
            LinearLayout button = (LinearLayout) view.findViewById(R.id.fragment_download_layout);

            title.setOnClickListener(clickListener);
            content.setOnClickListener(clickListener);
            download.setOnClickListener(clickListener);
            button.setOnClickListener(clickListener);
        } catch (Throwable t) {
            t.printStackTrace();
        }

        // Advance and wrap: a stored 4 shows entry 4 and saves 0, so the next bind of any card
        // shows entry 0.
        index++;
        index %= 5;

        // The new index is saved even when every view block above failed, so the rotation moves on
        // regardless.
        BaseApplication.getInstance().putIntPref("RECMD_KEY", index);
    }

    /**
     * Binds the second card layout, which has only the small image, using the same read, show and
     * advance sequence as the first card.
     */
    public static void bindCardTwo(Context ctx, View view) {
        int index = BaseApplication.getInstance().getIntPref("RECMD_KEY", 0);

        RecommendClickListenerTwo clickListener = new RecommendClickListenerTwo(ctx, index);

        try {
            ImageView secondaryImage = (ImageView) view.findViewById(R.id.card_two_secondary_image);
            // The inner catch covers only visibility and loading, so a failed image load still
            // leaves the click listener attached below. A missing view, however, throws again at
            // that later call and skips the text bindings.
            try {
                secondaryImage.setVisibility(View.VISIBLE);
                Picasso.with(ctx)
                        .load(getSecondaryImageRes(index))
                        .into(secondaryImage);
            } catch (Throwable t) {
                t.printStackTrace();
            }

            secondaryImage.setOnClickListener(clickListener);

            // The title, description, install label and button all share the one listener, so any
            // of them opens the same store page.
            TextView title = (TextView) view.findViewById(R.id.card_two_install_title);
            title.setText(getTitleRes(index));

            TextView content = (TextView) view.findViewById(R.id.card_two_install_content);

            content.setText(getDescriptionRes(index));

            TextView download = (TextView) view.findViewById(R.id.card_two_download);

            download.setText(R.string.ui_install_free);

            LinearLayout button = (LinearLayout) view.findViewById(R.id.card_two_download_button);

            title.setOnClickListener(clickListener);
            content.setOnClickListener(clickListener);
            download.setOnClickListener(clickListener);
            button.setOnClickListener(clickListener);
        } catch (Throwable t) {
            t.printStackTrace();
        }

        // This wraps the same way as the other cards: values run 0, 1, 2, 3, 4 and then back to 0.
        index++;
        index %= 5;

        BaseApplication.getInstance().putIntPref("RECMD_KEY", index);
    }

    /**
     * Binds the third card layout with only the large image, followed by the text fields and
     * button.
     */
    public static void bindCardThree(Context ctx, View view) {
        int index = BaseApplication.getInstance().getIntPref("RECMD_KEY", 0);

        RecommendClickListenerFive clickListener = new RecommendClickListenerFive(ctx, index);

        try {
            ImageView imageView = (ImageView) view.findViewById(R.id.card_three_primary_image);
            imageView.setVisibility(View.VISIBLE);
            Picasso.with(ctx)
                    .load(getPrimaryImageRes(index))
                    .into(imageView);

            imageView.setOnClickListener(clickListener);
        } catch (Throwable t) {
            t.printStackTrace();
        }

        // If any one of these text views is missing, the rest of this block is skipped, including
        // every listener assignment in it.
        try {
            TextView title = (TextView) view.findViewById(R.id.card_three_install_title);
            title.setText(getTitleRes(index));

            TextView content = (TextView) view.findViewById(R.id.card_three_install_content);

            content.setText(getDescriptionRes(index));

            TextView download = (TextView) view.findViewById(R.id.card_three_install);

            download.setText(R.string.ui_install_free);

            LinearLayout button = (LinearLayout) view.findViewById(R.id.card_three_button);

            title.setOnClickListener(clickListener);
            content.setOnClickListener(clickListener);
            download.setOnClickListener(clickListener);
            button.setOnClickListener(clickListener);
        } catch (Throwable t) {
            t.printStackTrace();
        }

        index++;
        index %= 5;

        BaseApplication.getInstance().putIntPref("RECMD_KEY", index);
    }

    /**
     * Binds the fourth card layout with both the large and the small image, each in its own try
     * block, and with the title, description and install views found under the card_two ids.
     */
    public static void bindCardFour(Context ctx, View view) {
        int index = BaseApplication.getInstance().getIntPref("RECMD_KEY", 0);

        RecommendClickListenerThree clickListener = new RecommendClickListenerThree(ctx, index);

        try {
            ImageView primaryImage = (ImageView) view.findViewById(R.id.card_four_image);
            primaryImage.setVisibility(View.VISIBLE);
            Picasso.with(ctx)
                    .load(getPrimaryImageRes(index))
                    .into(primaryImage);

            primaryImage.setOnClickListener(clickListener);
        } catch (Throwable t) {
            t.printStackTrace();
        }

        try {
            ImageView secondary = (ImageView) view.findViewById(R.id.card_four_image_upper);
            secondary.setVisibility(View.VISIBLE);
            Picasso.with(ctx)
                    .load(getSecondaryImageRes(index))
                    .into(secondary);

            secondary.setOnClickListener(clickListener);
        } catch (Throwable t) {
            t.printStackTrace();
        }

        try {
            TextView title = (TextView) view.findViewById(R.id.card_two_install_title);
            title.setText(getTitleRes(index));

            TextView content = (TextView) view.findViewById(R.id.card_two_install_content);

            content.setText(getDescriptionRes(index));

            TextView download = (TextView) view.findViewById(R.id.card_two_download);

            download.setText(R.string.ui_install_free);

            LinearLayout button = (LinearLayout) view.findViewById(R.id.card_four_button);

            title.setOnClickListener(clickListener);
            content.setOnClickListener(clickListener);
            download.setOnClickListener(clickListener);
            button.setOnClickListener(clickListener);
        } catch (Throwable t) {
            t.printStackTrace();
        }

        index++;
        index %= 5;

        BaseApplication.getInstance().putIntPref("RECMD_KEY", index);
    }

    /**
     * Binds the fifth card layout with its large image and the same text and button ids that the
     * fourth card uses.
     */
    public static void bindCardFive(Context ctx, View view) {
        int index = BaseApplication.getInstance().getIntPref("RECMD_KEY", 0);

        RecommendClickListenerOne clickListener = new RecommendClickListenerOne(ctx, index);

        try {
            ImageView imageView = (ImageView) view.findViewById(R.id.card_five_image);
            imageView.setVisibility(View.VISIBLE);
            Picasso.with(ctx)
                    .load(getPrimaryImageRes(index))
                    .into(imageView);

            imageView.setOnClickListener(clickListener);
        } catch (Throwable t) {
            t.printStackTrace();
        }

        try {
            TextView title = (TextView) view.findViewById(R.id.card_two_install_title);
            title.setText(getTitleRes(index));

            TextView content = (TextView) view.findViewById(R.id.card_two_install_content);

            content.setText(getDescriptionRes(index));

            TextView download = (TextView) view.findViewById(R.id.card_two_download);

            download.setText(R.string.ui_install_free);

            LinearLayout button = (LinearLayout) view.findViewById(R.id.card_four_button);

            title.setOnClickListener(clickListener);
            content.setOnClickListener(clickListener);
            download.setOnClickListener(clickListener);
            button.setOnClickListener(clickListener);
        } catch (Throwable t) {
            t.printStackTrace();
        }

        // Advances the shared index exactly as the other four cards do.
        index++;
        index %= 5;

        BaseApplication.getInstance().putIntPref("RECMD_KEY", index);
    }

    /**
     * Starts a VIEW intent for the url, aimed directly at the store app's detail activity.
     * FLAG_ACTIVITY_NEW_TASK lets a non-activity context start it. Any exception, such as no
     * activity matching that component, is swallowed, and the click then does nothing.
     */
    public static void openStoreLink(Context ctx, String url) {
        try {
            Intent intent = new Intent();
            intent.setAction("android.intent.action.VIEW");
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            Uri content_url = Uri.parse(url);
            intent.setData(content_url);
            // Setting an explicit class skips intent resolution, so the intent only starts if that
            // package and activity exist on the device.
            intent.setClassName("com.android.vending", "com.android.vending.AssetBrowserActivity");
            ctx.startActivity(intent);
        } catch (Exception e) {

        }
    }

    /**
     * Maps an index to a store listing url. Values 1 to 4 each pick their own entry, and 0 or any
     * other value falls back to the initial url.
     */
    public static String getStoreUrl(int index) {
        String url = "https://play.google.com/store/apps/details?id=color.coloring.number.paint.drawing.art.pixel.puzzle";

        switch (index) {
            case 1:
                url = "https://play.google.com/store/apps/details?id=pixel.art.paint.color.by.number.draw";
                break;
            case 2:
                url = "https://play.google.com/store/apps/details?id=com.ixbenor.best.cleaner";
                break;
            case 3:
                url = "https://play.google.com/store/apps/details?id=app.safe.barcode.qrcode.scanner";
                break;
            case 4:
                url = "https://play.google.com/store/apps/details?id=blockpuzzle.puzzle.game.relax";
                break;
            default:
                break;
        }

        return url;
    }

    /**
     * Returns the description string for an index, with the same 1 to 4 mapping and fallback to
     * the game entry for 0 and anything else.
     */
    public static int getDescriptionRes(int index) {
        int description = R.string.recommend_game_content;

        switch (index) {
            case 1:
                description = R.string.recommend_art_content;
                break;
            case 2:
                description = R.string.recommend_cleaner_content;
                break;
            case 3:
                description = R.string.recommend_barcode_content;
                break;
            case 4:
                description = R.string.recommend_puzzle_content;
                break;
            default:
                break;
        }

        return description;
    }

    /**
     * Returns the small image for an index and is used by the first, second and fourth cards.
     * Out-of-range values get the game image.
     */
    public static int getSecondaryImageRes(int index) {
        int image = R.drawable.recmd_small_game;

        switch (index) {
            case 1:
                image = R.drawable.recmd_small_art;
                break;
            case 2:
                image = R.drawable.recmd_small_cleaner;
                break;
            case 3:
                image = R.drawable.recmd_small_barcode;
                break;
            case 4:
                image = R.drawable.recmd_small_puzzle;
                break;
            default:
                break;
        }

        return image;
    }

    /**
     * Returns the large image for an index and is used by the first, third, fourth and fifth
     * cards, with the same fallback as the other lookups.
     */
    public static int getPrimaryImageRes(int index) {
        int image = R.drawable.recmd_large_game;

        switch (index) {
            case 1:
                image = R.drawable.recmd_large_art;
                break;
            case 2:
                image = R.drawable.recmd_large_cleaner;
                break;
            case 3:
                image = R.drawable.recmd_large_barcode;
                break;
            case 4:
                image = R.drawable.recmd_large_puzzle;
                break;
            default:
                break;
        }

        return image;
    }

    /**
     * Returns the title string for an index, following the same numbering as getStoreUrl so the
     * text and the opened page match.
     */
    public static int getTitleRes(int index) {
        int title = R.string.recommend_game_title;

        switch (index) {
            case 1:
                title = R.string.recommend_art_title;
                break;
            case 2:
                title = R.string.recommend_cleaner_title;
                break;
            case 3:
                title = R.string.recommend_barcode_title;
                break;
            case 4:
                title = R.string.recommend_puzzle_title;
                break;
            default:
                break;
        }

        return title;
    }
}
