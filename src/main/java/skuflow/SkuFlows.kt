/*
 * Three thin Flow wrappers over a StateFlow of SkuState, each handing collection to it.
 */
package skuflow

import com.fentalin.app.purchase.billing.SkuState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow

/** The state of one product, as flows the Huawei purchase screen turns into LiveData. */
class SkuStatusFlow(state: StateFlow<SkuState>) : Flow<SkuState> by state

/**
 * Collectors get the current state first, then each distinct change.
 */
class SkuInfoFlow(state: StateFlow<SkuState>) : Flow<SkuState> by state

class SkuDetailsFlow(state: StateFlow<SkuState>) : Flow<SkuState> by state
