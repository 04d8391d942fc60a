// Stand-in for the me.gujun.android:span library, which no registry here serves: a small
// SpannableStringBuilder that turns the styling its callers set (text, colour, size, typeface,
// decoration, line spacing, click action, a shared style) into Android spans. Written from the
// app's callers; the builders are in SpanDsl.kt.
package me.gujun.android.span;

import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.LineHeightSpan;
import android.text.style.MetricAffectingSpan;
import android.text.style.StrikethroughSpan;
import android.text.style.UnderlineSpan;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public class Span extends SpannableStringBuilder {

    private CharSequence text = "";
    private Integer textColor;
    private Integer textSize;
    private Integer lineSpacing;
    private Typeface typeface;
    private String textDecorationLine;
    private Function0<Unit> onClick;
    private Span style;

    public CharSequence getText() { return text; }
    public void setText(CharSequence text) { this.text = text == null ? "" : text; }
    public Integer getTextColor() { return textColor != null || style == null ? textColor : style.getTextColor(); }
    public void setTextColor(Integer textColor) { this.textColor = textColor; }
    public Integer getTextSize() { return textSize != null || style == null ? textSize : style.getTextSize(); }
    public void setTextSize(Integer textSize) { this.textSize = textSize; }
    public Integer getLineSpacing() { return lineSpacing != null || style == null ? lineSpacing : style.getLineSpacing(); }
    public void setLineSpacing(Integer lineSpacing) { this.lineSpacing = lineSpacing; }
    public Typeface getTypeface() { return typeface != null || style == null ? typeface : style.getTypeface(); }
    public void setTypeface(Typeface typeface) { this.typeface = typeface; }
    public String getTextDecorationLine() { return textDecorationLine != null || style == null ? textDecorationLine : style.getTextDecorationLine(); }
    public void setTextDecorationLine(String textDecorationLine) { this.textDecorationLine = textDecorationLine; }
    public Function0<Unit> getOnClick() { return onClick != null || style == null ? onClick : style.getOnClick(); }
    public void setOnClick(Function0<Unit> onClick) { this.onClick = onClick; }
    public Span getStyle() { return style; }
    public void setStyle(Span style) { this.style = style; }

    /**
     * Puts this span's own text before the children already appended, then styles the whole range.
     * The children's own spans are set again afterwards, so a child's value wins over its parent's.
     */
    public Span build() {
        insert(0, text);
        Object[] children = getSpans(0, length(), Object.class);
        int[][] ranges = new int[children.length][3];
        for (int i = 0; i < children.length; i++) {
            ranges[i] = new int[]{getSpanStart(children[i]), getSpanEnd(children[i]), getSpanFlags(children[i])};
            removeSpan(children[i]);
        }
        for (Object span : ownSpans()) {
            setSpan(span, 0, length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        for (int i = 0; i < children.length; i++) {
            setSpan(children[i], ranges[i][0], ranges[i][1], ranges[i][2]);
        }
        return this;
    }

    private List<Object> ownSpans() {
        List<Object> spans = new ArrayList<>();
        Integer color = getTextColor();
        if (color != null) spans.add(new ForegroundColorSpan(color));
        Integer size = getTextSize();
        if (size != null) spans.add(new AbsoluteSizeSpan(size));
        final Typeface face = getTypeface();
        if (face != null) spans.add(new MetricAffectingSpan() {
            @Override public void updateMeasureState(TextPaint paint) { paint.setTypeface(face); }
            @Override public void updateDrawState(TextPaint paint) { paint.setTypeface(face); }
        });
        String decoration = getTextDecorationLine();
        if ("underline".equals(decoration)) spans.add(new UnderlineSpan());
        if ("line-through".equals(decoration)) spans.add(new StrikethroughSpan());
        final Integer spacing = getLineSpacing();
        if (spacing != null && spacing != 0) spans.add((LineHeightSpan) (text, start, end, spanstartv, lineHeight, fm) -> {
            fm.descent += spacing;
            fm.bottom += spacing;
        });
        final Function0<Unit> action = getOnClick();
        if (action != null) spans.add(new ClickableSpan() {
            @Override public void onClick(View widget) { action.invoke(); }
            @Override public void updateDrawState(TextPaint paint) { }
        });
        return spans;
    }
}
