/*
 * Converts a page number and size into one-based inclusive X_START/X_END bounds and cuts a list to
 * those bounds; negative bounds mean no paging. These bounds are one-based, while
 * ObjectUtils.setPageInfo stores zero-based ones under the same keys.
 */
package com.jalnovia.bp.utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 分页工具类
 */
public class PageUtil {
    public static final String PAGE_START = "X_START";
    public static final String PAGE_END = "X_END";

    /**
     * @param curPage  当前页
     * @param pageSize 页面size
     * @return
     * @Description: 获取开始和结束
     */
    public static Map<String, Integer> getStartAndEnd(int curPage, int pageSize) {
        Map<String, Integer> map = new HashMap<>();
        // 先赋值 1<------->pageSize, 如果当前页数,页面size 都小于0, 那么直接返回-1

        map.put(PAGE_START, 1);
        map.put(PAGE_END, pageSize);

        // Only when both arguments are negative is the result -1/-1. If just one is negative the
        // formula still runs, so curPage 2 with pageSize -5 gives start -4 and end -10.
        if (curPage < 0 && pageSize < 0) {
            map.put(PAGE_START, -1);
            map.put(PAGE_END, -1);
            return map;
        }

        // Page 2 of size 10 gives start 11 and end 20.
        int start = (curPage - 1) * pageSize + 1;
        int end = curPage * pageSize;

        map.put(PAGE_START, start);
        map.put(PAGE_END, end);
        return map;

    }

    /**
     * @param all   待分页的全部元素
     * @param start 开始下标（从1开始）
     * @param end   结束下标
     * @return
     * @Description: 截取分页数据，下标小于0时返回全部
     */
    public static <T> List<T> getPagedData(List all, int start, int end) {
        if (null == all || all.size() == 0)
            return null;
        // If either bound is negative, the caller's own list is returned rather than a copy.
        if (start < 0 || end < 0) {
            return all;
        }
        int length = all.size();
        List list = new ArrayList<>();
        for (int i = 0; i < length; i++) {
            // The whole list is scanned. Bounds 11 to 20 select indexes 10 to 19, and an end past
            // the list's size simply stops at its last element.
            if (i >= start - 1 && i <= end - 1) {
                list.add(all.get(i));
            }
        }

        return list;

    }


}
