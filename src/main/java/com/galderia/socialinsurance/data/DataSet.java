/*
 * Builds a fixed menu of five InsuranceTypeData entries at construction, and returns that list to
 * every caller.
 */
package com.galderia.socialinsurance.data;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class DataSet {
    
    private List<InsuranceTypeData> insuranceTypeDatas;
    
    public DataSet(Context context){
        initInsuranceTypeData();
    }

    /**
     * The list order here is ENDOWMENT, MedicalInsurance, UnemploymentInsurance,
     * INSURANCE_REGISTRATION, ZGRZ, which differs from the enum's declaration order. A display
     * built from this list follows this order.
     */
    private void initInsuranceTypeData() {
        insuranceTypeDatas = new ArrayList<InsuranceTypeData>();
        InsuranceTypeData S1 = InsuranceTypeData.ENDOWMENT;
        
        InsuranceTypeData S2 = InsuranceTypeData.MedicalInsurance;
        
        InsuranceTypeData S3 = InsuranceTypeData.UnemploymentInsurance;
        
        InsuranceTypeData S4 = InsuranceTypeData.INSURANCE_REGISTRATION;
        
        InsuranceTypeData S5 = InsuranceTypeData.ZGRZ;
        
        insuranceTypeDatas.add(S1);
        insuranceTypeDatas.add(S2);
        insuranceTypeDatas.add(S3);
        insuranceTypeDatas.add(S4);
        insuranceTypeDatas.add(S5);
        
    }

    /**
     * Returns the internal mutable list itself, so a change made by one caller is seen by every
     * later caller.
     */
    public List<InsuranceTypeData> getInsuranceTypeDatas() {
        return insuranceTypeDatas;
    }
}
