package internal

import com.prirero.android.ui.inflaters.rowinfo.BaseRowInfo
import o.BaseRowInflater

/*
 * The row inflaters that RowRenderType names and that the first commit has no body for: each draws its layout's
 * title, subtitle, badge and image as the base does, themed by its row type (RowColors).
 */

/** An empty row ("emptyrow_nav"): a spacer whose views stay hidden without text. */
class EmptyRowInflater : BaseRowInflater<BaseRowInflater.RowHolder, BaseRowInfo>()

/** The side menu's profile rows ("profilerow_nav", "profile_new_row_nav"). */
class ProfileRowInflater : BaseRowInflater<BaseRowInflater.RowHolder, BaseRowInfo>()

/** The side menu's item rows ("spotmanitemrow_nav"). */
class SpotManItemRowInflater : BaseRowInflater<BaseRowInflater.RowHolder, BaseRowInfo>()

/** The side menu's section headers ("spotmansectionheaderrow_nav"). */
class SectionHeaderRowInflater : BaseRowInflater<BaseRowInflater.RowHolder, BaseRowInfo>()
