/*
 * Fills file2List with File2Dao rows of the given types that match the search text, sorted by
 * name, type or time, ascending or descending. Each of the six direction and field pairs has its
 * own DAO query, and this reads the database singleton directly rather than going through the
 * repository.
 */
package com.calbevo.superpower.scan.king.vm

/**
 * 指定分类 和 指定类型排序 且 搜索关键字
 */
suspend fun CameraViewModel.querySpecificTypesWithSortByParams(
    isASC:Boolean,
    field:String,
    types:List<Int>,
    search:String
){
    if (isASC){
        // Any field other than name, type or time matches no branch, so file2List keeps its
        // previous value.
        when(field){
            "name" -> {file2List.value = com.calbevo.superpower.scan.king.dao.AppDatabase.getInstance().File2Dao().querySpecificTypesWithSortByNameASC(types,search)}
            "type" -> {file2List.value = com.calbevo.superpower.scan.king.dao.AppDatabase.getInstance().File2Dao().querySpecificTypesWithSortByTypeASC(types,search)}
            "time" -> {file2List.value = com.calbevo.superpower.scan.king.dao.AppDatabase.getInstance().File2Dao().querySpecificTypesWithSortByTimeASC(types,search)}
        }
    }else{
        // Uses the same three fields as above, with the descending queries.
        when(field){
            "name" -> {file2List.value = com.calbevo.superpower.scan.king.dao.AppDatabase.getInstance().File2Dao().querySpecificTypesWithSortByNameDESC(types,search)}
            "type" -> {file2List.value = com.calbevo.superpower.scan.king.dao.AppDatabase.getInstance().File2Dao().querySpecificTypesWithSortByTypeDESC(types,search)}
            "time" -> {file2List.value = com.calbevo.superpower.scan.king.dao.AppDatabase.getInstance().File2Dao().querySpecificTypesWithSortByTimeDESC(types,search)}
        }
    }
}
