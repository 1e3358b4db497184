package com.calbevo.superpower.scan.king.vm

/**
 * Replaces file2List with the matching rows; a field other than "name", "time" or "type" runs no
 * query and leaves the list as it was.
 */
suspend fun MainViewModelSI.querySpecificTypesWithSortByParams(
    isASC: Boolean, field: String, types: List<Int>, search: String
) {
    // isASC picks the ascending DAO query, otherwise the descending one; types and search pass
    // through unchanged.
    if (isASC) {
        when (field) {
            "name" -> {
                file2List.value =
                    com.calbevo.superpower.scan.king.dao.AppDatabase.getInstance().File2Dao().querySpecificTypesWithSortByNameASC(types, search)
            }

            "time" -> {
                file2List.value =
                    com.calbevo.superpower.scan.king.dao.AppDatabase.getInstance().File2Dao().querySpecificTypesWithSortByTimeASC(types, search)
            }

            "type" -> {
                file2List.value =
                    com.calbevo.superpower.scan.king.dao.AppDatabase.getInstance().File2Dao().querySpecificTypesWithSortByTypeASC(types, search)
            }
        }
    } else {
        when (field) {
            "name" -> {
                file2List.value =
                    com.calbevo.superpower.scan.king.dao.AppDatabase.getInstance().File2Dao().querySpecificTypesWithSortByNameDESC(types, search)
            }

            "time" -> {
                file2List.value =
                    com.calbevo.superpower.scan.king.dao.AppDatabase.getInstance().File2Dao().querySpecificTypesWithSortByTimeDESC(types, search)
            }

            "type" -> {
                file2List.value =
                    com.calbevo.superpower.scan.king.dao.AppDatabase.getInstance().File2Dao().querySpecificTypesWithSortByTypeDESC(types, search)
            }
        }
    }
}
