/*
 * Row inflater for plain row holders and base row info, adding no behaviour.
 */
package o;

import com.prirero.android.ui.inflaters.rowinfo.BaseRowInfo;

public class FieldNameRowInflater extends BaseRowInflater<BaseRowInflater.RowHolder, BaseRowInfo> {
}
