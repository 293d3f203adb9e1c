/*
 * Supplies shared values for the registration screens: fixed color pairs built from app resources,
 * two layout type names, and the option lists for the sports, birth year and age range pickers.
 * Sports come from the stored reseller record, while years and age ranges are built in code, and
 * each list call returns a new list.
 */
package com.garrilin.streannott.register;

import androidx.core.content.ContextCompat;

import com.garrilin.streannott.R;
import com.garrilin.streannott.application.AppController;
import com.garrilin.streannott.model.misc.ColorVal;
import com.garrilin.streannott.model.reseller.BasicResellerDTO;
import com.garrilin.streannott.storage.app.AppDatabaseProvider;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class RegisterUtil {


    /**
     * Each pair holds one color resource read both as a string and as a resolved color int. All of
     * them are computed once when the class loads, and that calls AppController.getInstance(), so
     * that instance must be ready before any member here is first used.
     */
    public final static ColorVal BACKGROUND_COLOR = new ColorVal(AppController.getInstance().getString(R.color.register_background_color), ContextCompat.getColor(AppController.getInstance(),R.color.register_background_color));
    public final static ColorVal FIELD_COLOR = new ColorVal(AppController.getInstance().getString(R.color.et_field_color), ContextCompat.getColor(AppController.getInstance(),R.color.et_field_color));
    public final static ColorVal TEXT_FIELD_COLOR = new ColorVal(AppController.getInstance().getString(R.color.et_field_text_color), ContextCompat.getColor(AppController.getInstance(),R.color.et_field_text_color));
    public final static ColorVal CHECKBOX_COLOR = new ColorVal(AppController.getInstance().getString(R.color.register_text_color), ContextCompat.getColor(AppController.getInstance(),R.color.register_text_color));
    public final static ColorVal POPUP_TEXT_COLOR = new ColorVal(AppController.getInstance().getString(R.color.white),ContextCompat.getColor(AppController.getInstance(),R.color.white));
    public final static ColorVal POPUP_BACKGROUND_COLOR = new ColorVal(AppController.getInstance().getString(R.color.register_background_color),ContextCompat.getColor(AppController.getInstance(),R.color.register_background_color));
    public final static ColorVal TEXT_COLOR = new ColorVal(AppController.getInstance().getString(R.color.white),ContextCompat.getColor(AppController.getInstance(),R.color.white));


    public static final String TYPE_COMPACT = "compact";
    public static final String TYPE_EXTENDED = "extended";

    /**
     * Copies the reseller's sports and sorts them in natural String order, which is case-sensitive
     * so uppercase sorts before lowercase. A single space is placed first as a blank choice; for
     * example, [Tennis, Football] gives [" ", Football, Tennis].
     */
    public static ArrayList<String> getSportsList() {
        BasicResellerDTO basicReseller = AppDatabaseProvider.provideBasicResellerDataSource().getBasicReseller();
        if(basicReseller!=null && basicReseller.getSports()!=null && basicReseller.getSports().size()>0) {
            ArrayList<String> sports = new ArrayList<>();
            List<String> newList = new ArrayList<>();
            newList.addAll(basicReseller.getSports());
            Collections.sort(newList);
            sports.add(" ");
            sports.addAll(newList);
            return sports;
        }
        // Returns null, not an empty list, when there is no reseller record or it has no sports,
        // so callers must check for null.
        return null;
    }
    public static ArrayList<String> getYearList() {
        ArrayList<String> years = new ArrayList<>();
        Integer year = 1920;
        Integer lastYear = 2022;
        // A blank first entry is followed by 1920 to 2022 inclusive: 103 years plus the blank
        // gives 104 entries.
        years.add("");
        for (; year <= lastYear; ++year) {
            years.add(year.toString());
        }
        return years;
    }
    public static ArrayList<String> getAgeRangeList() {
        ArrayList<String> agerangeList = new ArrayList<>();
        agerangeList.add("9-12");
        agerangeList.add("13-16");
        agerangeList.add("17-21");
        agerangeList.add("21+");
        return agerangeList;
    }
}
