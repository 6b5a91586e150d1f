/*
 * Connects the history comparison screen's views to HistoryComparisonActivity: twelve fields are
 * filled from the given root, and eight of those views also get a click listener. Every listener
 * passes the clicked view to the same onViewClicked(View), so the activity tells the buttons apart
 * by id. Each clickable view is also kept in a field here, so unbind can detach exactly the
 * listeners it attached.
 */
package com.jaldetra.surfaceprecision.mvp.ui.activity;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jaldetra.surfaceprecision.R;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;

public class HistoryComparisonActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a repeated unbind is detected.
   */
  private HistoryComparisonActivity target;

  /**
   * Clickable views are held apart from the activity's fields because unbind nulls those fields
   * first and still needs the views to remove their listeners.
   */
  private View viewBack;

  private View viewCalendarPrevious;

  private View viewCalendarNext;

  private View viewComparisonDataTips;

  private View viewComparisonDataOne;

  private View viewComparisonDataTwo;

  private View viewChooseIv;

  private View viewChoose;

  /**
   * Uses the window's decor view as the search root, so the activity's content must already be
   * set.
   */
  public HistoryComparisonActivity_ViewBinding(HistoryComparisonActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public HistoryComparisonActivity_ViewBinding(final HistoryComparisonActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing, and castView then checks the type before
    // assigning; the message strings name the field and method for that error.
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", AppCompatImageView.class);
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // bar is bound as a plain View with no click handling.
    target.bar = Utils.findRequiredView(source, R.id.bar, "field 'bar'");
    // The field is named previous while the id is calendar_previous; the listener passes the view,
    // so the activity can match on R.id.calendar_previous.
    view = Utils.findRequiredView(source, R.id.calendar_previous, "field 'previous' and method 'onViewClicked'");
    target.previous = Utils.castView(view, R.id.calendar_previous, "field 'previous'", AppCompatImageView.class);
    viewCalendarPrevious = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.calendarDate = Utils.findRequiredViewAsType(source, R.id.calendar_date, "field 'calendarDate'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.calendar_next, "field 'calendarNext' and method 'onViewClicked'");
    target.calendarNext = Utils.castView(view, R.id.calendar_next, "field 'calendarNext'", AppCompatImageView.class);
    viewCalendarNext = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The calendar and the comparison list are bound for the activity to set up; neither gets a
    // listener here.
    target.CalendarView = Utils.findRequiredViewAsType(source, R.id.CalendarView, "field 'CalendarView'", MaterialCalendarView.class);
    target.rcyComparison = Utils.findRequiredViewAsType(source, R.id.rcy_comparison, "field 'rcyComparison'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.comparison_data_tips, "field 'comparisonDataTips' and method 'onViewClicked'");
    target.comparisonDataTips = Utils.castView(view, R.id.comparison_data_tips, "field 'comparisonDataTips'", AppCompatImageView.class);
    viewComparisonDataTips = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Both comparison buttons share one handler, and the view argument p0 is what tells them
    // apart.
    view = Utils.findRequiredView(source, R.id.comparison_data_one, "field 'comparisonDataOne' and method 'onViewClicked'");
    target.comparisonDataOne = Utils.castView(view, R.id.comparison_data_one, "field 'comparisonDataOne'", AppCompatButton.class);
    viewComparisonDataOne = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.comparison_data_two, "field 'comparisonDataTwo' and method 'onViewClicked'");
    target.comparisonDataTwo = Utils.castView(view, R.id.comparison_data_two, "field 'comparisonDataTwo'", AppCompatButton.class);
    viewComparisonDataTwo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // chooseIv and choose are separate views wired to the same handler, so a tap on either the
    // icon or the text reaches onViewClicked with its own id.
    view = Utils.findRequiredView(source, R.id.choose_iv, "field 'chooseIv' and method 'onViewClicked'");
    target.chooseIv = Utils.castView(view, R.id.choose_iv, "field 'chooseIv'", AppCompatImageView.class);
    viewChooseIv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.choose, "field 'choose' and method 'onViewClicked'");
    target.choose = Utils.castView(view, R.id.choose, "field 'choose'", AppCompatTextView.class);
    viewChoose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    HistoryComparisonActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields drops the activity's references to these views.
    target.back = null;
    target.bar = null;
    target.previous = null;
    target.calendarDate = null;
    target.calendarNext = null;
    target.CalendarView = null;
    target.rcyComparison = null;
    target.comparisonDataTips = null;
    target.comparisonDataOne = null;
    target.comparisonDataTwo = null;
    target.chooseIv = null;
    target.choose = null;

    // Each listener is removed and its stored view released, in the order they were attached, so
    // no view keeps the activity reachable through its listener.
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewCalendarPrevious.setOnClickListener(null);
    viewCalendarPrevious = null;
    viewCalendarNext.setOnClickListener(null);
    viewCalendarNext = null;
    viewComparisonDataTips.setOnClickListener(null);
    viewComparisonDataTips = null;
    viewComparisonDataOne.setOnClickListener(null);
    viewComparisonDataOne = null;
    viewComparisonDataTwo.setOnClickListener(null);
    viewComparisonDataTwo = null;
    viewChooseIv.setOnClickListener(null);
    viewChooseIv = null;
    viewChoose.setOnClickListener(null);
    viewChoose = null;
  }
}
