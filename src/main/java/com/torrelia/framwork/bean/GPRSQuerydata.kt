/*
 * Holds a nullable code and a nullable list of Data entries. equals, hashCode and toString are
 * written out over both fields.
 */
package com.torrelia.framwork.bean

import androidx.annotation.Keep

@Keep
data class GPRSQuerydata(var code: String?,
                         var data: List<Data>?
){
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        
        other as GPRSQuerydata
        
        if (code != other.code) return false
        // List equality compares the elements in order, and Data is a data class, so entries match
        // field by field.
        if (data != other.data) return false
        
        return true
    }
    
    override fun hashCode(): Int {
        // A null field adds 0 to the hash, which matches equals treating two nulls as equal.
        var result = code?.hashCode() ?: 0
        result = 31 * result + (data?.hashCode() ?: 0)
        return result
    }
    
    override fun toString(): String {
        return "GPRSQuerydata(code=$code, data=$data)"
    }
}
