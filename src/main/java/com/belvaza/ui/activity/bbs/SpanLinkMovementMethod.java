/*
 * Movement method that gives TouchableSpan regions a pressed state. On touch down it finds the
 * span under the finger, marks it pressed and selects its text range. Moving off that span cancels
 * the press. On any other action, a span that is still pressed is released and the event is handed
 * to LinkMovementMethod. pressedSpan carries the span from one event to the next within a gesture.
 */
package com.belvaza.ui.activity.bbs;

import android.text.Layout;
import android.text.Selection;
import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.view.MotionEvent;
import android.widget.TextView;

import com.belvaza.ui.widget.TouchableSpan;

/**
 * 链接点击，选中效果实现类
 * 在TextView中： textView.setMovementMethod(new SpanLinkMovementMethod());
 */
public class SpanLinkMovementMethod extends LinkMovementMethod {

    private TouchableSpan pressedSpan;  //当前按下的span

    /**
     *
     * @param textView 要点击的TextView
     * @param spannable 该textView设置的属性
     * @param event 该事件
     * @return 触摸点处的span，没有则为null
     */
    private TouchableSpan findTouchedSpan(TextView textView, Spannable spannable, MotionEvent event){

        TouchableSpan touchedSpan = null;
        //获取触摸点的坐标
        int x = (int) event.getX();
        int y = (int) event.getY();

        //获取TextView上的距离左边顶边的坐标
        x -= textView.getTotalPaddingLeft();
        // Example: a touch at x=50 with 10 px of total left padding and no horizontal scroll gives
        // x=40 in layout coordinates; y is converted the same way.
        y -= textView.getTotalPaddingTop();

        //获取所要相对于整个控件的移动的位置
        x += textView.getScrollX();
        y += textView.getScrollY();

        Layout layout = textView.getLayout();
        //layout判断坐标处于第几行
        int line = layout.getLineForVertical(y);
        int off = layout.getOffsetForHorizontal(line, x);

        // The offset can equal the text length, where there is no character, so that case finds no
        // span.
        if(off < spannable.length()){
            //若指定区间存在区间的size值，而size可以大于一个元素，所以返回数组
            TouchableSpan[] spanArray = spannable.getSpans(off, off, TouchableSpan.class);
            if(spanArray.length > 0){
                //取第一个span
                touchedSpan = spanArray[0];
            }
        }


        return touchedSpan;
    }


    @Override
    public boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event) {
        //为TouchEvent事件的动作
        final int action = event.getAction();
        if(action == MotionEvent.ACTION_DOWN){
            pressedSpan = findTouchedSpan(widget, buffer, event);
            if(pressedSpan != null){
                pressedSpan.setPressed(true);
                // Selecting the span's range highlights its text while it is pressed.
                Selection.setSelection(buffer, buffer.getSpanStart(pressedSpan), buffer.getSpanEnd(pressedSpan));
            }
        }else if(action == MotionEvent.ACTION_MOVE){
            TouchableSpan touchedSpan = findTouchedSpan(widget, buffer , event);
            // Moving onto another span or onto plain text cancels the press. Moving back onto the
            // first span does not restore it, because pressedSpan is now null.
            if(pressedSpan != null && touchedSpan != pressedSpan){
                pressedSpan.setPressed(false);
                pressedSpan = null;
                Selection.removeSelection(buffer);
            }
        }else{
            // Only a release or cancel with a span still pressed reaches LinkMovementMethod; with
            // no pressed span the event goes no further.
            if(pressedSpan != null){
                pressedSpan.setPressed(false);
                super.onTouchEvent(widget, buffer, event);
            }
            // The press and the selection are reset on every such action, so the next gesture
            // starts with neither.
            pressedSpan = null;
            Selection.removeSelection(buffer);
        }

        // Returning true for every action, even when no span was hit, marks the whole gesture as
        // handled here.
        return true;
    }
}
