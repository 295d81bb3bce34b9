/*
 * Turns an HTML string into styled text on a TextView, extending Html.fromHtml with custom tags. A
 * numbered font tag such as <font12> sets an absolute text size, a click tag makes its text call a
 * LinkClickListener, and an img source of loyal_money draws a bundled icon. setHtml passes the
 * image getter and a fresh HtmlTagHandler to Html.fromHtml. The handler marks each opening custom
 * tag with a zero-width HtmlTag span and, at the matching close, swaps that marker for the real
 * span built by a SpanFactory. Sizes are converted with the Context given to the constructor.
 */
package com.dalreno.xgate.helper2;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.Editable;
import android.text.Html;
import android.text.Spannable;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ClickableSpan;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import com.dalreno.xgate.R;

import org.xml.sax.XMLReader;

/**
 * support html tags:
 * set font size: <font12></font12>
 * make a section clickable: <click></click>
 * show images: <img src="loyal_money" />
 */
public class HtmlTextHelper {

    /**
     * Builds the real span at a closing tag from the text left after the tag's base name is
     * removed from the tag name, for example "12" from font12.
     */
    interface SpanFactory {
        Object createSpan(String text);
    }

    /**
     * Serves as a zero-width marker span recording where an opening custom tag appeared in the
     * output; tag holds the base name, font or click.
     */
    public static class HtmlTag {
        private String tag;

        public static HtmlTag clickTag() {
            return new HtmlTag("click");
        }

        public static HtmlTag fontTag() {
            return new HtmlTag("font");
        }

        public HtmlTag(String tag) {
            this.tag = tag;
        }

        public String getTag() {
            return tag;
        }

        /**
         * Case-insensitive; a null on either side never matches.
         */
        public boolean matchesTag(String tag) {
            if (this.tag != null && tag != null) {
                return this.tag.equalsIgnoreCase(tag);
            }
            return false;
        }
    }

    private Context context;

    public HtmlTextHelper(Context context) {
        this.context = context;
    }

    public void setHtml(TextView textView, String html) {
        setHtml(textView, html, null);
    }

    public void setHtml(TextView textView, String html, LinkClickListener linkClickListener) {
        Spanned spanned;
        // From Android N the flags overload is used in legacy mode; older releases only have the
        // three-argument form, and both get the same image getter and tag handler.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            spanned = Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY, imageGetter, new HtmlTagHandler(linkClickListener));
        } else {
            spanned = Html.fromHtml(html, imageGetter, new HtmlTagHandler(linkClickListener));
        }
        textView.setText(spanned);
        // A ClickableSpan only receives taps when the TextView has a LinkMovementMethod, so it is
        // installed only when a listener can act on them.
        if (linkClickListener != null) {
            textView.setMovementMethod(LinkMovementMethod.getInstance());
        }
    }

    private Html.ImageGetter imageGetter = new Html.ImageGetter() {
        @Override
        public Drawable getDrawable(String source) {
            // Only this one source name yields an image, sized 38 by 38 dp; any other source
            // returns null.
            if (source.equalsIgnoreCase("loyal_money")) {
                return createDrawable(R.drawable.money_bp, 38, 38);
            }
            return null;
        }

        // Loads the resource through the helper's Context, using the theme-aware overload from
        // Lollipop on; with no Context it returns null.
        private Drawable createDrawable(int resId, int widthDp, int heightDp) {
            Drawable drawable = null;
            if (context != null) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    drawable = context.getResources().getDrawable(resId, null);
                } else {
                    drawable = context.getResources().getDrawable(resId);
                }
                if (drawable != null) {
                    int width = dpToPx(widthDp, context);
                    int height = dpToPx(heightDp, context);
                    // Positive dp sizes set the bounds to their pixel values; zero or negative
                    // falls back to the drawable's intrinsic size.
                    if (widthDp > 0 && heightDp > 0) {
                        drawable.setBounds(0, 0, width, height);
                    } else {
                        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                    }
                }
            }
            return drawable;
        }
    };

    /**
     * Html.fromHtml calls this only for tags it does not handle itself, so names like font12 and
     * click arrive here while the plain font tag with a color attribute keeps its built-in
     * handling.
     */
    class HtmlTagHandler implements Html.TagHandler {
        private LinkClickListener clickListener;

        public HtmlTagHandler(LinkClickListener clickListener) {
            this.clickListener = clickListener;
        }

        @Override
        public void handleTag(boolean opening, String tag, Editable output, XMLReader xmlReader) {
            // Prefix checks let the size ride in the tag name: on closing font16, the factory
            // receives "16".
            if (tag.startsWith("font")) {
                applySpan(opening, output, tag, HtmlTag.fontTag(), new SpanFactory() {
                    @Override
                    public Object createSpan(String text) {
                        // The suffix is read as a size in sp and converted to pixels with the
                        // helper's display metrics, so font16 gives a 16sp span.
                        int fontSize = Integer.valueOf(text);
                        return new AbsoluteSizeSpan(spToPx(fontSize, context));
                    }
                });
            } else if (tag.startsWith("click")) {
                applySpan(opening, output, tag, HtmlTag.clickTag(), new SpanFactory() {
                    @Override
                    public Object createSpan(String text) {
                        // The url is whatever follows "click" in the tag name, the empty string
                        // for a plain click tag. The listener is checked at tap time, so with a
                        // null listener taps do nothing.
                        final String url = text;
                        ClickableSpan clickableSpan = new ClickableSpan() {
                            @Override
                            public void onClick(View widget) {
                                if (clickListener != null) {
                                    clickListener.onLinkClick(url);
                                }
                            }
                        };
                        return clickableSpan;
                    }
                });
            }
        }

        /**
         * Opening and closing calls must pair up for the same tag: opening leaves a marker at the
         * current end of the text, and closing uses the marker's position and the current end as
         * the span range.
         */
        private void applySpan(boolean opening, Editable output,
                               String tag, HtmlTag htmlTag, SpanFactory spanFactory) {
            final int len = output.length();
            if (opening) {
                // SPAN_MARK_MARK keeps the marker zero-width at its position while more text is
                // appended after it, and findSpan uses this flag to tell markers apart.
                output.setSpan(htmlTag, len, len, Spannable.SPAN_MARK_MARK);
            } else {
                Object span = findSpan(output, htmlTag);
                int where = output.getSpanStart(span);
                output.removeSpan(span);
                // If no text was written between the tags the marker is dropped and no span is
                // created, so an empty click pair adds nothing.
                if (where != len) {
                    // Removing the base name leaves the suffix, so "font12".replace("font", "")
                    // gives "12" for the factory.
                    output.setSpan(spanFactory.createSpan(tag.replace(htmlTag.tag, "")),
                            where, len, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
        }

        private Object findSpan(Editable output, HtmlTag htmlTag) {
            Object[] obj = output.getSpans(0, output.length(), HtmlTag.class);
            if (obj.length == 0) {
                return null;
            }
            // Scans from the last returned span backwards so the most recently opened marker with
            // the same base name is taken, which pairs nested tags of one kind inner-first.
            for (int i = obj.length; i > 0; i--) {
                String tag = "";
                if (obj[i - 1] instanceof HtmlTag) {
                    tag = ((HtmlTag) obj[i - 1]).getTag();
                }
                if (output.getSpanFlags(obj[i - 1]) == Spannable.SPAN_MARK_MARK &&
                        htmlTag.matchesTag(tag)) {
                    return obj[i - 1];
                }
            }
            return null;
        }
    }

    /**
     * Both converters truncate the float result to an int, e.g. 38dp at density 2.0 gives 76 px.
     */
    private int dpToPx(float dp, Context context) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                context.getResources().getDisplayMetrics());
    }

    private int spToPx(float sp, Context context) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp,
                context.getResources().getDisplayMetrics());
    }


    public interface LinkClickListener {
        void onLinkClick(String url);
    }

}
