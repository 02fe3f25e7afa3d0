package app
import com.prirero.android.domain.db.dto.DBAccount
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.Flow
class AccountDaoS { val accounts = MutableStateFlow<List<DBAccount>>(emptyList()); fun observeAccounts(): Flow<List<DBAccount>> = accounts }
class DbS { val dao = AccountDaoS(); fun accountDao() = dao }
class Analytics(val database: DbS) { companion object { val instance = Analytics(DbS()) } }
