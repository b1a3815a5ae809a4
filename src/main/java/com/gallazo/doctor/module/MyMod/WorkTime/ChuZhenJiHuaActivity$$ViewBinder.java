/*
 * Binds the schedule screen's views into ChuZhenJiHuaActivity's fields using ButterKnife's
 * ViewBinder contract. bind looks up each id in the given source, casts the view and stores it on
 * the target. unbind clears the same fields. The three list fields hold 21 views each, in one
 * shared slot order: this week's seven days, then next week's seven, then the third week's seven.
 * The activity's code pairs a date, an am cell and a pm cell by that shared index.
 */
package com.gallazo.doctor.module.MyMod.WorkTime;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.gallazo.doctor.R;
import com.zentaria.androiddvllibrary.widget.PressedTextView;

/**
 * The type bound of T lets bind write the activity's package-private fields directly. Every view
 * this class binds is required; none is optional.
 */
public class ChuZhenJiHuaActivity$$ViewBinder<T extends com.gallazo.doctor.module.MyMod.WorkTime.ChuZhenJiHuaActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Runs once per binding, and must complete before any code reads the fields. findRequiredView
   * fails with the quoted field description when an id is absent from source, so a layout missing
   * any of the 57 ids stops binding there. Fields assigned before that point stay set.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each single field takes two steps: a lookup by id, then castView, which checks that the
    // found view matches the field's declared type and reports the same description if it does
    // not.
    view = finder.findRequiredView(source, R.id.title_bar, "field 'mTitleBar'");
    target.mTitleBar = finder.castView(view, R.id.title_bar, "field 'mTitleBar'");
    view = finder.findRequiredView(source, R.id.tv_this_monday, "field 'mTvMonday'");
    target.mTvMonday = finder.castView(view, R.id.tv_this_monday, "field 'mTvMonday'");
    view = finder.findRequiredView(source, R.id.tv_this_tuesday, "field 'mTvTuesday'");
    target.mTvTuesday = finder.castView(view, R.id.tv_this_tuesday, "field 'mTvTuesday'");
    view = finder.findRequiredView(source, R.id.tv_this_wednesday, "field 'mTvWednesday'");
    target.mTvWednesday = finder.castView(view, R.id.tv_this_wednesday, "field 'mTvWednesday'");
    view = finder.findRequiredView(source, R.id.tv_this_thursday, "field 'mTvThursday'");
    target.mTvThursday = finder.castView(view, R.id.tv_this_thursday, "field 'mTvThursday'");
    view = finder.findRequiredView(source, R.id.tv_this_friday, "field 'mTvFriday'");
    target.mTvFriday = finder.castView(view, R.id.tv_this_friday, "field 'mTvFriday'");
    view = finder.findRequiredView(source, R.id.tv_this_saturday, "field 'mTvSaturday'");
    target.mTvSaturday = finder.castView(view, R.id.tv_this_saturday, "field 'mTvSaturday'");
    view = finder.findRequiredView(source, R.id.tv_this_sunday, "field 'mTvSunday'");
    target.mTvSunday = finder.castView(view, R.id.tv_this_sunday, "field 'mTvSunday'");
    // The today label and the three range labels are plain single fields. The activity fills them
    // with text once, during initView.
    view = finder.findRequiredView(source, R.id.tv_this_today, "field 'mTvToday'");
    target.mTvToday = finder.castView(view, R.id.tv_this_today, "field 'mTvToday'");
    view = finder.findRequiredView(source, R.id.tv_this_date, "field 'mTvThisDate'");
    target.mTvThisDate = finder.castView(view, R.id.tv_this_date, "field 'mTvThisDate'");
    view = finder.findRequiredView(source, R.id.tv_next_date, "field 'mTvNextDate'");
    target.mTvNextDate = finder.castView(view, R.id.tv_next_date, "field 'mTvNextDate'");
    view = finder.findRequiredView(source, R.id.tv_after_date, "field 'mTvAfterDate'");
    target.mTvAfterDate = finder.castView(view, R.id.tv_after_date, "field 'mTvAfterDate'");
    // listOf keeps argument order, so list index equals slot index. For example, index 9 is
    // tv_next_three_day: 9 minus 7 gives position 2 in the second week. Reordering these arguments
    // would shift which date each cell shows.
    target.mTvDay = ButterKnife.Finder.listOf(
        finder.<TextView>findRequiredView(source, R.id.tv_this_one_day, "field 'mTvDay'"), 
        finder.<TextView>findRequiredView(source, R.id.tv_this_two_day, "field 'mTvDay'"), 
        finder.<TextView>findRequiredView(source, R.id.tv_this_three_day, "field 'mTvDay'"), 
        finder.<TextView>findRequiredView(source, R.id.tv_this_four_day, "field 'mTvDay'"), 
        finder.<TextView>findRequiredView(source, R.id.tv_this_five_day, "field 'mTvDay'"), 
        finder.<TextView>findRequiredView(source, R.id.tv_this_six_day, "field 'mTvDay'"), 
        finder.<TextView>findRequiredView(source, R.id.tv_this_seven_day, "field 'mTvDay'"), 
        finder.<TextView>findRequiredView(source, R.id.tv_next_one_day, "field 'mTvDay'"), 
        finder.<TextView>findRequiredView(source, R.id.tv_next_two_day, "field 'mTvDay'"), 
        finder.<TextView>findRequiredView(source, R.id.tv_next_three_day, "field 'mTvDay'"), 
        finder.<TextView>findRequiredView(source, R.id.tv_next_four_day, "field 'mTvDay'"), 
        finder.<TextView>findRequiredView(source, R.id.tv_next_five_day, "field 'mTvDay'"), 
        finder.<TextView>findRequiredView(source, R.id.tv_next_six_day, "field 'mTvDay'"), 
        finder.<TextView>findRequiredView(source, R.id.tv_next_seven_day, "field 'mTvDay'"), 
        finder.<TextView>findRequiredView(source, R.id.tv_after_one_day, "field 'mTvDay'"), 
        finder.<TextView>findRequiredView(source, R.id.tv_after_two_day, "field 'mTvDay'"), 
        finder.<TextView>findRequiredView(source, R.id.tv_after_three_day, "field 'mTvDay'"), 
        finder.<TextView>findRequiredView(source, R.id.tv_after_four_day, "field 'mTvDay'"), 
        finder.<TextView>findRequiredView(source, R.id.tv_after_five_day, "field 'mTvDay'"), 
        finder.<TextView>findRequiredView(source, R.id.tv_after_six_day, "field 'mTvDay'"), 
        finder.<TextView>findRequiredView(source, R.id.tv_after_seven_day, "field 'mTvDay'"));
    // Same 21-slot order as mTvDay, typed as PressedTextView so the activity can read and set each
    // cell's selection. Index i here and in mTvPms must name the same day as index i in mTvDay and
    // in the activity's dates list.
    target.mTvAms = ButterKnife.Finder.listOf(
        finder.<PressedTextView>findRequiredView(source, R.id.tv_this_one_am, "field 'mTvAms'"), 
        finder.<PressedTextView>findRequiredView(source, R.id.tv_this_two_am, "field 'mTvAms'"), 
        finder.<PressedTextView>findRequiredView(source, R.id.tv_this_three_am, "field 'mTvAms'"), 
        finder.<PressedTextView>findRequiredView(source, R.id.tv_this_four_am, "field 'mTvAms'"), 
        finder.<PressedTextView>findRequiredView(source, R.id.tv_this_five_am, "field 'mTvAms'"), 
        finder.<PressedTextView>findRequiredView(source, R.id.tv_this_six_am, "field 'mTvAms'"), 
        finder.<PressedTextView>findRequiredView(source, R.id.tv_this_seven_am, "field 'mTvAms'"), 
        finder.<PressedTextView>findRequiredView(source, R.id.tv_next_one_am, "field 'mTvAms'"), 
        finder.<PressedTextView>findRequiredView(source, R.id.tv_next_two_am, "field 'mTvAms'"), 
        finder.<PressedTextView>findRequiredView(source, R.id.tv_next_three_am, "field 'mTvAms'"), 
        finder.<PressedTextView>findRequiredView(source, R.id.tv_next_four_am, "field 'mTvAms'"), 
        finder.<PressedTextView>findRequiredView(source, R.id.tv_next_five_am, "field 'mTvAms'"), 
        finder.<PressedTextView>findRequiredView(source, R.id.tv_next_six_am, "field 'mTvAms'"), 
        finder.<PressedTextView>findRequiredView(source, R.id.tv_next_seven_am, "field 'mTvAms'"), 
        finder.<PressedTextView>findRequiredView(source, R.id.tv_after_one_am, "field 'mTvAms'"), 
        finder.<PressedTextView>findRequiredView(source, R.id.tv_after_two_am, "field 'mTvAms'"), 
        finder.<PressedTextView>findRequiredView(source, R.id.tv_after_three_am, "field 'mTvAms'"), 
        finder.<PressedTextView>findRequiredView(source, R.id.tv_after_four_am, "field 'mTvAms'"), 
        finder.<PressedTextView>findRequiredView(source, R.id.tv_after_five_am, "field 'mTvAms'"), 
        finder.<PressedTextView>findRequiredView(source, R.id.tv_after_six_am, "field 'mTvAms'"), 
        finder.<PressedTextView>findRequiredView(source, R.id.tv_after_seven_am, "field 'mTvAms'"));
    // Afternoon cells in the same order; for example, index 14 is tv_after_one_pm, the first day
    // of the third week.
    target.mTvPms = ButterKnife.Finder.listOf(
        finder.<PressedTextView>findRequiredView(source, R.id.tv_this_one_pm, "field 'mTvPms'"), 
        finder.<PressedTextView>findRequiredView(source, R.id.tv_this_two_pm, "field 'mTvPms'"), 
        finder.<PressedTextView>findRequiredView(source, R.id.tv_this_three_pm, "field 'mTvPms'"), 
        finder.<PressedTextView>findRequiredView(source, R.id.tv_this_four_pm, "field 'mTvPms'"), 
        finder.<PressedTextView>findRequiredView(source, R.id.tv_this_five_pm, "field 'mTvPms'"), 
        finder.<PressedTextView>findRequiredView(source, R.id.tv_this_six_pm, "field 'mTvPms'"), 
        finder.<PressedTextView>findRequiredView(source, R.id.tv_this_seven_pm, "field 'mTvPms'"), 
        finder.<PressedTextView>findRequiredView(source, R.id.tv_next_one_pm, "field 'mTvPms'"), 
        finder.<PressedTextView>findRequiredView(source, R.id.tv_next_two_pm, "field 'mTvPms'"), 
        finder.<PressedTextView>findRequiredView(source, R.id.tv_next_three_pm, "field 'mTvPms'"), 
        finder.<PressedTextView>findRequiredView(source, R.id.tv_next_four_pm, "field 'mTvPms'"), 
        finder.<PressedTextView>findRequiredView(source, R.id.tv_next_five_pm, "field 'mTvPms'"), 
        finder.<PressedTextView>findRequiredView(source, R.id.tv_next_six_pm, "field 'mTvPms'"), 
        finder.<PressedTextView>findRequiredView(source, R.id.tv_next_seven_pm, "field 'mTvPms'"), 
        finder.<PressedTextView>findRequiredView(source, R.id.tv_after_one_pm, "field 'mTvPms'"), 
        finder.<PressedTextView>findRequiredView(source, R.id.tv_after_two_pm, "field 'mTvPms'"), 
        finder.<PressedTextView>findRequiredView(source, R.id.tv_after_three_pm, "field 'mTvPms'"), 
        finder.<PressedTextView>findRequiredView(source, R.id.tv_after_four_pm, "field 'mTvPms'"), 
        finder.<PressedTextView>findRequiredView(source, R.id.tv_after_five_pm, "field 'mTvPms'"), 
        finder.<PressedTextView>findRequiredView(source, R.id.tv_after_six_pm, "field 'mTvPms'"), 
        finder.<PressedTextView>findRequiredView(source, R.id.tv_after_seven_pm, "field 'mTvPms'"));
  }

  /**
   * Drops every reference that bind set, so the target no longer holds views after unbinding. It
   * does not touch the views themselves or any listeners set on them.
   */
  @Override public void unbind(T target) {
    target.mTitleBar = null;
    target.mTvMonday = null;
    target.mTvTuesday = null;
    target.mTvWednesday = null;
    target.mTvThursday = null;
    target.mTvFriday = null;
    target.mTvSaturday = null;
    target.mTvSunday = null;
    target.mTvToday = null;
    target.mTvThisDate = null;
    target.mTvNextDate = null;
    target.mTvAfterDate = null;
    // The three lists are cleared as whole references, not emptied element by element.
    target.mTvDay = null;
    target.mTvAms = null;
    target.mTvPms = null;
  }
}
