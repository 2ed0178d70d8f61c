package com.evlevio.smarthome.viewer.api.policy

/** Settings of a timed record policy; the Builder names the policy slot. */
interface ITimeRecordPolicy {
    class Builder {
        var policyId = 0
            private set

        fun policyId(id: Int): Builder = apply { policyId = id }
    }
}
