/*
 * Static helpers for int and String arrays and lists: splitting into balanced groups, merging,
 * membership tests, combinations and k-permutations by recursion, string-to-int parsing,
 * intersection, two ways of counting shared values, and conversion to and from comma-joined
 * strings. No method keeps state, and none modifies its input arrays or lists.
 */
package com.example.common.utils;

import android.text.TextUtils;

import com.example.common.LogUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * 数组相关工具类
 */
public class ArrayUtils {
    /**
     * 将一个集合，分成N个子集合
     *
     * @param list
     * @param groupSize
     * @return
     */
    public static List<List<Integer>> splitList(List<Integer> list, int groupSize) {
        List<List<Integer>> result = new ArrayList<>();

        // For example, 10 items in 3 groups gives 3 per group with 1 left over, so the sizes are
        // 4, 3, 3, with the extra items going to the earliest groups. A groupSize of 0 divides by
        // zero, and a groupSize above the list size, such as 2 items in 3 groups, gives 1, 1, 0.
        int itemsPerGroup = list.size() / groupSize; // 每个子列表的基本元素个数
        int remainingItems = list.size() % groupSize; // 剩余的元素个数，需要分配到前面的子列表中

        int startIndex = 0;
        for (int i = 0; i < groupSize; i++) {
            int endIndex = startIndex + itemsPerGroup;

            if (remainingItems > 0) {
                endIndex++;
                remainingItems--;
            }

            // Copies each slice so the groups are not views backed by the input list.
            List<Integer> subList = new ArrayList<>(list.subList(startIndex, endIndex));
            result.add(subList);
            startIndex = endIndex;
        }

        return result;
    }

    /**
     * 合并2个数组
     *
     * @param first
     * @param second
     * @return
     */
    public static int[] merge(int[] first, int[] second) {
        // Elements of first come before those of second; a null array throws.
        int[] merged = new int[first.length + second.length];
        System.arraycopy(first, 0, merged, 0, first.length);
        System.arraycopy(second, 0, merged, first.length, second.length);
        return merged;
    }

    /**
     * 判断目标数字，是否包含在给定数组中
     *
     * @param arr
     * @param target
     * @return
     */
    public static boolean contains(int[] arr, int target) {
        // A null or empty array returns false.
        if (arr != null && arr.length > 0) {
            for (int num : arr) {
                if (num == target) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 判断目标字符，是否包含在给定数组中
     *
     * @param arr         所有的数组
     * @param destination 目标字符
     * @return
     */
    public static boolean contains(String[] arr, String destination) {
        if (arr != null && arr.length > 0) {
            for (String s : arr) {
                // Calls equals on each element, so a null element throws, while a null destination
                // simply never matches.
                if (s.equals(destination)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 组合算法
     */
    public static List<int[]> combination(int[] arr, int len) {
        // For example, arr {1,2,3} with len 2 gives {1,2}, {1,3}, {2,3} in index order. A len
        // above the array length gives an empty list, and len 0 gives one empty array.
        List<int[]> result = new ArrayList<>();
        int[] temp = new int[len];
        combine(arr, len, 0, temp, 0, result);
        return result;
    }

    /**
     * 递归函数
     *
     * @param arr
     * @param len
     * @param startIndex
     * @param temp
     * @param count
     * @param result
     */
    private static void combine(int[] arr, int len, int startIndex, int[] temp, int count, List<int[]> result) {
        // temp is reused by every branch, so a clone is stored; without it every entry would share
        // the last filled array.
        if (count == len) {
            result.add(temp.clone());
            return;
        }
        // Starting after the previously chosen index keeps picks in increasing index order, so
        // each index set appears once.
        for (int i = startIndex; i < arr.length; i++) {
            temp[count] = arr[i];
            combine(arr, len, i + 1, temp, count + 1, result);
        }
    }

    /**
     * 将String[]转为int[]
     *
     * @param strArray
     * @return
     */
    public static int[] parseIntArray(String[] strArray) {
        int[] intArray = new int[strArray.length];
        for (int i = 0; i < strArray.length; i++) {
            // A non-numeric or null entry throws NumberFormatException, here and in the List
            // overload.
            intArray[i] = Integer.parseInt(strArray[i]);
        }
        return intArray;
    }

    /**
     * 将List<String>转为int[]
     *
     * @param strArray
     * @return
     */
    public static int[] parseIntArray(List<String> strArray) {
        int[] intArray = new int[strArray.size()];
        for (int i = 0; i < strArray.size(); i++) {
            intArray[i] = Integer.parseInt(strArray.get(i));
        }
        return intArray;
    }

    /**
     * 取交集
     *
     * @param arr1
     * @param arr2
     * @return
     */
    public static int[] intersection(int[] arr1, int[] arr2) {
        // Values of arr2 that also occur in arr1 are collected in a set, so duplicates collapse
        // and the result follows HashSet order, not input order. For example, {1,2,2,3} and
        // {2,2,3,4} give 2 and 3 once each.
        Set<Integer> set1 = new HashSet<>();
        Set<Integer> set2 = new HashSet<>();
        for (int i = 0; i < arr1.length; i++) {
            set1.add(arr1[i]);
        }
        for (int i = 0; i < arr2.length; i++) {
            if (set1.contains(arr2[i])) set2.add(arr2[i]);
        }

        int[] result = new int[set2.size()];
        int index = 0;
        for (int num : set2) {
            result[index++] = num;
        }
        return result;
    }

    /**
     * 去重后相同数量
     *
     * @param arr1
     * @param arr2
     * @return
     */
    public static int sameItemCount(int[] arr1, int[] arr2) {
        int[] arr2Copy = Arrays.copyOf(arr2, arr2.length); // 复制一份arr2，避免修改原数组

        int count = 0;
        // Each arr2 position can be matched only once, so a value counts as often as it pairs up
        // across both arrays. For example, {1,1,2} against {1,2,2} counts 2: one 1 and one 2.
        boolean[] matched = new boolean[arr2Copy.length];
        for (int i = 0; i < arr1.length; i++) {
            for (int j = 0; j < arr2Copy.length; j++) {
                if (!matched[j] && arr1[i] == arr2Copy[j]) {
                    count++;
                    matched[j] = true; // 标记已匹配的元素，避免重复计数
                    break;
                }
            }
        }
        // 将结果相同数量和两个数组都打印出来
        LogUtils.d("sameItemCount", "result:" + count + "--" + Arrays.toString(arr1) + "-" + Arrays.toString(arr2));
        return count;
    }

    /**
     * 不去重 相同的item个数
     */
    public static int sameInterItemCount(int[] arr1, int[] arr2) {
        // Compares values only at the same index, not anywhere in the other array; null or empty
        // input gives 0.
        if (arr1 == null || arr1.length == 0 || arr2 == null || arr2.length == 0) {
            return 0;
        }
        int count = 0;
        for (int i = 0; i < arr1.length; i++) {
            // Indexes past the end of arr2 are skipped, so only the shorter length is compared;
            // for example, {1,2,3} and {1,5} gives 1.
            if ((arr2.length <= i)) {
                continue;
            }
            if (arr1[i] == arr2[i]) {
                count++;
            }
        }
        return count;
    }

    /**
     * 给定整数数组，返回其所有可能的排列组合。
     */
    public static List<int[]> permute(int[] nums, int k) {
        // Builds every ordered selection of k distinct elements. For example, nums {1,2,3} with k
        // 2 gives six arrays: {1,2}, {1,3}, {2,1}, {2,3}, {3,1}, {3,2}.
        List<int[]> result = new ArrayList<>();
        backtrack(result, new ArrayList<>(), nums, k);
        return result;
    }

    private static void backtrack(List<int[]> result, List<Integer> tempList, int[] nums, int k) {
        if (tempList.size() == k) {
            int[] array = new int[tempList.size()];
            for (int i = 0; i < tempList.size(); i++) {
                array[i] = tempList.get(i);
            }
            result.add(array);
        } else {
            for (int i = 0; i < nums.length; i++) {
                // Skips by value, not index, so a value repeated in nums is used at most once per
                // result.
                if (tempList.contains(nums[i])) {
                    continue;
                }
                tempList.add(nums[i]);
                backtrack(result, tempList, nums, k);
                // Removes the last choice so tempList is restored before the next value is tried.
                tempList.remove(tempList.size() - 1);
            }
        }
    }

    /**
     * 将char[] 转化为 int[]
     *
     * @param chars
     * @return
     */
    public static int[] charToIntegerArray(char[] chars) {
        int[] array = new int[chars.length];
        for (int i = 0; i < chars.length; i++) {
            // Digits '0' to '9' map to 0 to 9, Latin letters to 10 through 35, and characters with
            // no numeric value to -1.
            array[i] = Character.getNumericValue(chars[i]);
        }
        return array;
    }

    /**
     * 将List转化为逗号分隔的String
     *
     * @param labels
     * @return
     */
    public static String toString(List<String> labels) {
        StringBuilder content = new StringBuilder();
        for (int i = 0; i < labels.size(); i++) {
            content.append(labels.get(i));

            // The separator goes only between items, so ["a","b"] becomes "a,b" and an empty list
            // gives an empty string.
            if (i < labels.size() - 1) {
                content.append(",");
            }
        }
        return content.toString();
    }

    /**
     * 将字符串解析成数组
     *
     * @param labels
     * @return
     */
    public static List<String> parseArraysString(String labels) {
        if (!TextUtils.isEmpty(labels)) {
            // split drops trailing empty strings, so "a,b," gives [a, b] while "a,,b" keeps an
            // empty middle item; null or empty input gives a new empty list.
            String[] array = labels.split(",");
            List<String> list = new ArrayList<>();
            for (String s : array) {
                list.add(s);
            }
            return list;
        }
        return new ArrayList<String>();
    }
}
