/*
 * Request body pairing an op_type code with the com_id of the forecast it applies to. The
 * constructor takes the type first.
 */
package com.oblatix.footballlotterymaster.model;

import com.google.gson.annotations.SerializedName;

/**
 * 对发布的预测进行操作
 */
public class OperationCpQuery {
    @SerializedName("op_type")
    public int operationType;
    @SerializedName("com_id")
    public int comId;

    public OperationCpQuery(int operationType, int comId) {
        this.operationType = operationType;
        this.comId = comId;
    }
}
