/*
 * Holds an ingredient identification request; invoke forwards it to the repository's
 * ingredientIdenty call and returns the result, typed with the CarIdentyResponse class.
 */
package com.calbevo.superpower.scan.king.vm

import com.calbevo.superpower.scan.king.bean.CarIdentyResponse
import com.calbevo.superpower.scan.king.bean.IngredientIdentyRequestSI
import com.calbevo.superpower.scan.king.bean.base.ResultDataSR

class IngredientIdentyResultSuspend(private val viewModel: CameraViewModel,private val map: IngredientIdentyRequestSI) {
     suspend fun invoke():ResultDataSR<CarIdentyResponse> {
        return viewModel.cameraRepository.ingredientIdenty(map)
    }
}
