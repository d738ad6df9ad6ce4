package skuflow

import com.fentalin.app.purchase.billing.SkuState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map

/** Whether the product is owned. */
class SkuStatusFlow(state: StateFlow<SkuState>) : Flow<Boolean> by state.map({ it == SkuState.PURCHASED })

/** Whether the product can still be bought. */
class SkuInfoFlow(state: StateFlow<SkuState>) : Flow<Boolean> by state.map({ it == SkuState.UNPURCHASED })

/** The name of the product's state. */
class SkuDetailsFlow(state: StateFlow<SkuState>) : Flow<String> by state.map({ it.name })
