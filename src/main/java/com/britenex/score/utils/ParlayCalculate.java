/*
 * Counts bets and bounds payouts for combination picks described by labels such as "2串1" or
 * "4串11". getMixCombination turns "单关" and "N串1" into one subset size. GetCombination_Atlantis
 * turns multi-size labels into a PassType holding a match count and the subset sizes counted
 * within it. Counting multiplies per-match option counts over every subset of a size and adds them
 * up. The bound methods do the same over SP values, summing products for the maximum and keeping
 * the least product for the minimum. Banker entries shrink each subset size and scale the result.
 * Methods clear and refill shared instance fields, so calls on one instance must run one at a
 * time.
 */
package com.britenex.score.utils;

import com.britenex.score.bean.PassType;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class ParlayCalculate {
	/**
	 * Running total for subSelect_Atlantis; reset at the start of each single-size count.
	 */
	private int sum = 0;
	/**
	 * Running total for subSelect2_Atlantis, kept apart from sum so the multi-size count has its
	 * own accumulator; reset per selectMoreDtNumber_Atlantis call.
	 */
	private int sum2 = 0;
	/**
	 * Index subsets appended by combine; callers clear it first because combine only appends.
	 */
	private List<List<Integer>> passList=new ArrayList<List<Integer>>();
	/**
	 * Subsets of per-match option counts appended by combine2.
	 */
	private List<List<Integer>> passListType=new ArrayList<List<Integer>>();
	/**
	 * SP-value subsets appended by combineSp; kept separate from passList because
	 * getDTMixExpectBound_Atlantis clears passList while these subsets are still being read.
	 */
	private List<List<Double>> passListSp=new ArrayList<List<Double>>();
	/**
	 * Scratch positions for combine and combine2; must be resized to at least the subset size
	 * before each call, since the recursion writes tmpArr[m-1] and reads tmpArr[0..k-1].
	 */
	private int tmpArr[]=null;
	/**
	 * Scratch positions for combineSp, separate from tmpArr because the bound helpers reassign
	 * tmpArr inside the loop over SP subsets.
	 */
	private int tmpArrSp[]=null;
	
	/**
	 * Returns the sum, over every a-sized subset of array1, of the product of its entries; e.g.
	 * a=2 with [2,3,1] gives 6+2+3=11.
	 */
	public int selectNumber_Atlantis(int a, ArrayList<Integer> array1)  
	{
		int len;
		sum = 0;
		len = a;
		int[] result = new int[len];
		subSelect_Atlantis(0, 1, result, array1, len);
		return sum;
	}


	// 区分串关的组合选择
	private int selectMoreDtNumber_Atlantis(int a, List<Integer> b1, ArrayList<Integer> array1, ArrayList<Integer> bankerCount){
		int len;
		sum2 = 0;

		// For each subset size in b1, every (a minus bankers)-sized group of matches is drawn,
		// then each group adds its own len-sized products to sum2; e.g. "3串4" with plays [3,2] and
		// options [1,1,1] adds 1 then 3, giving 4.
		for (int i = 0; i < b1.size(); i++) {
			len = b1.get(i) - bankerCount.size();
			int[] array = new int[array1.size()];
	        for (int k = 0; k < array1.size(); k++) {
				array[k] = array1.get(k);
			}
			// Resized before combine2 because the group size depends on the banker count and
			// combine2 writes up to index a-bankerCount.size()-1.
			tmpArr=new int[a-bankerCount.size()];
	        passListType.clear();
			// passListType is cleared on the line above so groups from the previous size are not
			// counted again.
			combine2(array,array1.size(), a-bankerCount.size(), a-bankerCount.size());
			for (int j = 0; j < passListType.size(); j++) {
				int[] result = new int[len];
				subSelect2_Atlantis(0, 1, result, (ArrayList<Integer>) passListType.get(j),len);
			}
		}
		
		
		// The product of banker option counts scales the whole total once, not each combination
		// separately; with no bankers b stays 1.
		int b = 1;
		if(bankerCount.size()>0){
			for (int i = 0; i < bankerCount.size(); i++) {
				b = b*bankerCount.get(i);
			}
		}
		return sum2 * b;
	}
	
	
	// 区分单关的组合选择
	private int selectDtNumber_Atlantis(int a, ArrayList<Integer> array1, ArrayList<Integer> bankerCount)  
	{
		int len;
		sum = 0;
		// Subsets shrink by the number of bankers, and the total is scaled by their option counts;
		// e.g. a=3, one banker with 2 options and array1 [2,3,1] gives len 2, sum 11, result 22.
		len = a - bankerCount.size();
		int[] result = new int[len];
		subSelect_Atlantis(0, 1, result, array1, len);
		
		int b = 1;
		if(bankerCount.size()>0){
			for (int i = 0; i < bankerCount.size(); i++) {
				b = b*bankerCount.get(i);
			}
		}
		
		return sum*b;
	}

	/**
	 * Enumerates len-sized subsets in order: index is the 1-based slot being filled, and the upper
	 * bound leaves enough later elements for the remaining slots. On the last slot the product is
	 * added to sum; the following call with index len+1 returns at once. If len is 0 the first
	 * pass returns before adding anything, and if len exceeds array.size() the loop never runs.
	 * For [2,3,1] with len 2 the subsets are {2,3}, {2,1}, {3,1}.
	 */
	private void subSelect_Atlantis(int left, int index, int[] result, ArrayList<Integer> array, int len) {
		int i;

		for (i = left; i < array.size() + index - len; i++) {

			if (index < len) {

				result[index - 1] = array.get(i);
				subSelect_Atlantis(i + 1, index + 1, result, array, len);
			}
			else if (index == len) {
				result[index - 1] = array.get(i);
				sum += SMultiply(result);
				subSelect_Atlantis(i + 1, index + 1, result, array, len);
			}
			else {
				return;
			}
		}

	}
	// 串关用
	private void subSelect2_Atlantis(int left, int index, int[] result, ArrayList<Integer> array, int len) {
		int i;

		for (i = left; i < array.size() + index - len; i++) {

			if (index < len) {

				result[index - 1] = array.get(i);
				subSelect2_Atlantis(i + 1, index + 1, result, array, len);
			}
			else if (index == len) {
				result[index - 1] = array.get(i);
				// Same walk as subSelect_Atlantis, but totals into sum2 so a multi-size count does
				// not disturb sum.
				sum2 += SMultiply(result);
				subSelect2_Atlantis(i + 1, index + 1, result, array, len);
			}
			else {
				return;
			}
		}

	}
	/**
	 * Product of all entries; an empty array yields 1. The local sum hides the field of the same
	 * name.
	 */
	private int SMultiply(int result[]){
		int len=result.length;
		int sum=1;
		for (int i = 0; i < len; i++) {
			sum*=result[i];
		}
		return sum;
	}
	
	/**
	 * Total bet count for all labels: each single-size label goes through selectDtNumber_Atlantis
	 * and each multi-size one through selectMoreDtNumber_Atlantis. Labels matching neither parser
	 * add nothing. The local sum hides the field, which those helpers reset on every call.
	 */
	public int GetMixCombinationZhu_Atlantis(List<String> list,ArrayList<Integer> playNums,ArrayList<Integer> bankerCount){
		ArrayList<Integer> list1=getMixCombination(list);  //获取串关方式的数组
		List<PassType> list2=getMixCombination_passMore(list);
		int sum=0;
		for (int i = 0; i < list1.size(); i++) {   
			sum+=selectDtNumber_Atlantis(list1.get(i), playNums, bankerCount);
		}
		if(list2.size()>0){
			for (int i = 0; i < list2.size(); i++) {
				sum += selectMoreDtNumber_Atlantis(list2.get(i).getNumber(), list2.get(i).getPlays(), playNums, bankerCount);
			}
		}
		return sum;
	}
	/**
	 * 最大奖金
	 * @param banker     单关数组，内是白球的值，例如白球的sp值是4，玩法是单关
	 * 					这个白球的单关sp值就是4,取单关数组的长度就是单关的个数
	 * @param resultList 选中的sp值数组，所有选中的球的sp值的数组，例如是选择负:4.25,客平:1.5这两个sp值
	 * 		             这个数组的值就是:{4.25,1.5}
	 * @param type		         串关的类型数组，例如是：['2串1','3串1','单关']
	 */
	public double GetDTExpectTotalBound_Atlantis(List<Double> banker,List<Double> resultList,List<String> type){
		// Both parsers read the same label list; single-size and multi-size labels are handled by
		// separate branches below and added into one sum.
		List<Integer> typeList1=getMixCombination(type);  //获取串关方式的数组
		List<PassType> typeList2=getMixCombination_passMore(type);
		double sum=0;
		for (int i : typeList1) {
			// Sizes not larger than the banker count are skipped, so with one banker "单关" adds
			// nothing; e.g. "2串1" with no bankers and SP [4.25,1.5,2.0] adds 6.375+8.5+3=17.875.
			if(i-banker.size()>0){
				sum+=getDTMixExpectBound_Atlantis(i-banker.size(),resultList.size(),resultList);
			}
		}
		if(typeList2.size()>0){
			for (int j = 0; j < typeList2.size(); j++) {
				int a=typeList2.get(j).getNumber()-banker.size();  // 根数减去胆的个数
				double array1[]=new double[resultList.size()];
		        for (int i = 0; i < resultList.size(); i++) {
		        	array1[i]=resultList.get(i);
				}
		        
				// SP subsets go to passListSp through tmpArrSp because
				// getDTMixExpectBound_Atlantis below reassigns tmpArr and clears passList while
				// these subsets are read.
				tmpArrSp=new int[a];
				passListSp.clear();
				combineSp(array1,resultList.size(), a, a);
				for (int k = 0; k < passListSp.size(); k++) {
					for (int k2 = 0; k2 < typeList2.get(j).getPlays().size(); k2++) {
						// Each sub-size minus bankers is summed within the current subset;
						// non-positive sizes are skipped because combine needs at least one slot.
						int p=typeList2.get(j).getPlays().get(k2)-banker.size();
						if(p>0){
							sum+=getDTMixExpectBound_Atlantis(p, passListSp.get(k).size(), passListSp.get(k));
						}
					}	
				}
			}
		}
		// The sum is multiplied once by the product of banker SP values; with no bankers b stays
		// 1.
		double b = 1;
		if(banker.size()>0){
			for (int i = 0; i < banker.size(); i++) {
				b = b*banker.get(i).doubleValue();
			}
		}
		return sum*b;
	}
	
	
	
	/**
	 * 最小奖金
	 * @param banker     单关数组，内是白球的值，例如白球的sp值是4，玩法是单关
	 * 					这个白球的单关sp值就是4,取单关数组的长度就是单关的个数
	 * @param resultList 选中的sp值数组，所有选中的球的sp值的数组，例如是选择负:4.25,客平:1.5这两个sp值
	 * 		             这个数组的值就是:{4.25,1.5}
	 * @param type		         串关的类型数组，例如是：['2串1','3串1','单关']
	 */
	public double GetDTExpectMinBound_Atlantis(List<Double> banker,List<Double> resultList,List<String> type){
		// Collects one least product per single-size label and per (SP subset, sub-size) pair,
		// then picks the lowest after weighting duplicates.
		List<Double> minBoundList=new ArrayList<Double>();
		List<Integer> typeList1=getMixCombination(type);  //获取串关方式的数组
		List<PassType> typeList2=getMixCombination_passMore(type);
		for (int i : typeList1) {
			// Without the size check an empty resultList would add 0 to minBoundList, which would
			// then always be the lowest value.
			if(resultList.size()>0&&i-banker.size()>0){
				minBoundList.add(GetDTMixMinExpectBound_Atlantis(i-banker.size(),resultList.size(),resultList));
			}
		}
		if(typeList2.size()>0){
			for (int j = 0; j < typeList2.size(); j++) {
				int a=typeList2.get(j).getNumber()-banker.size();
				double array1[]=new double[resultList.size()];
		        for (int i = 0; i < resultList.size(); i++) {
		        	array1[i]=resultList.get(i);
				}
		        
				tmpArrSp=new int[a];
				passListSp.clear();
				combineSp(array1,resultList.size(), a, a);
				for (int k = 0; k < passListSp.size(); k++) {
					for (int k2 = 0; k2 < typeList2.get(j).getPlays().size(); k2++) {
						int p=typeList2.get(j).getPlays().get(k2)-banker.size();
						if(p>0){
							minBoundList.add(GetDTMixMinExpectBound_Atlantis(p, passListSp.get(k).size(), passListSp.get(k)));
						}
					}	
				}
			}
		}
		// Equal minima are merged and weighted by how often they occur, so [3.0,3.0,5.0] becomes
		// {6.0,5.0} and 5.0 wins; HashSet order does not matter because the list is sorted next.
		Set<Double> set=new HashSet<Double>(minBoundList);
		List<Double> list1=new ArrayList<Double>();
		for (Double d : set) {
			 int count=Collections.frequency(minBoundList, d);   //某个值在数组中的出现总次数
			 // 加上去重前的个数
			 list1.add(d*count);
		}
		double dd;
		// With no candidates dd is 1, which the return treats as no product and falls back to the
		// banker sum alone.
		if(list1.size()==0){
			dd = 1;
		}else{
			Collections.sort(list1);
			dd = list1.get(0);
		}		
		double b = 1;
		double sum = 0;
		if(banker.size()>0){
			int num=0;
			// Each "单关" entry adds every banker SP once to sum; num counts those entries.
			for(int i:typeList1){
				if(i==1){
					num++;
					for (int j = 0; j < banker.size(); j++) {
						sum+=banker.get(j).doubleValue();
					}
				}
			}
			// Banker SPs scale dd only when typeList1 holds some size other than 1; multi-size
			// labels are not in typeList1 and so do not trigger this.
			if(typeList1.size()>num){
				for (int i = 0; i < banker.size(); i++) {
					b = b*banker.get(i).doubleValue();
				}
			}
		}
		// When dd*b equals 1 only the banker sum is returned; e.g. "单关", banker [4] and an empty
		// resultList give dd 1, sum 4, b 1, result 4.
		return dd*b==1?sum:dd*b+sum;
	}
	
	
	
	/**
	 * Appends every m-sized subset of a[0..n-1] to passList, writing positions into tmpArr from
	 * slot m-1 down; k is the full size used when reading. Elements come out largest index first:
	 * n=3, m=k=2 yields [a2,a1], [a2,a0], [a1,a0]. m must be at least 1, and n < m yields nothing.
	 */
	public void combine(int[] a,int n,int m,int k) {      
	    for(int i = n;i >=m;i--) {      
	        tmpArr[m-1] = i-1;      
	        if(m>1) {      
	            combine(a,i-1,m-1,k);      
	        }
	        else{
	        	List<Integer> tmpList=new ArrayList<Integer>();
	        	for (int l = k-1; l>=0; l--) {
	        		tmpList.add(a[tmpArr[l]]);
				}
	        	passList.add(tmpList);
			}
	    }  
	} 
	
	/**
	 * Same enumeration as combine, but appends to passListType for the multi-size bet count.
	 */
	public void combine2(int[] a,int n,int m,int k) {      
	    for(int i = n;i >=m;i--) {      
	        tmpArr[m-1] = i-1;      
	        if(m>1) {      
	            combine2(a,i-1,m-1,k);      
	        }
	        else{
	        	List<Integer> tmpList=new ArrayList<Integer>();
	        	for (int l = k-1; l>=0; l--) {
	        		tmpList.add(a[tmpArr[l]]);
				}
	        	passListType.add(tmpList);
			}
	    }  
	} 
	
	/**
	 * Same enumeration over doubles using tmpArrSp, appending to passListSp so the bound helpers
	 * can use tmpArr and passList meanwhile.
	 */
	public void combineSp(double[] a,int n,int m,int k) {      
	    for(int i = n;i >=m;i--) {      
	        tmpArrSp[m-1] = i-1;      
	        if(m>1) {      
	            combineSp(a,i-1,m-1,k);      
	        }
	        else{
	        	List<Double> tmpList=new ArrayList<Double>();
	        	for (int l = k-1; l>=0; l--) {
	        		tmpList.add(a[tmpArrSp[l]]);
				}
	        	passListSp.add(tmpList);
			}
	    }  
	} 
	
	/**
	 * 
	 * @param pass 胜平负根数
	 * @param passCount 当前串关的根数
	 * @param pass_ResultList sp值的数组
	 */
 	private double getDTMixExpectBound_Atlantis(int pass,int passCount,List<Double> pass_ResultList){
 		// Sums, over every pass-sized set of indices into pass_ResultList, the product of the SP
 		// values there; e.g. pass 2 over [4.25,1.5,2.0] gives 17.875. Callers pass pass > 0, as
 		// combine writes tmpArr[pass-1]; pass > passCount gives 0.
 		tmpArr=new int[pass];
 		int[] n=new int[passCount];
 		for (int i = 0; i < passCount; i++) {
 			n[i]=i;
 		}
 		passList.clear();
	 	combine(n,passCount, pass, pass);
	 	double sum=0;
	 	for (List<Integer> list : passList) {
 			double tmp=1;
 			for (Integer i : list) {
				tmp*=pass_ResultList.get(i);
			}
 			sum+=tmp;
 		}
	 	return sum;
	}
	
	/**
	 * Same index subsets as getDTMixExpectBound_Atlantis, but returns the least product instead of
	 * the sum, or 0 when no subset exists; e.g. pass 2 over [4.25,1.5,2.0] gives 3.0.
	 */
	private double GetDTMixMinExpectBound_Atlantis(int pass,int passCount,List<Double> pass_ResultList){
		tmpArr=new int[pass];
		List<Double> list1=new ArrayList<Double>();
		int[] n=new int[passCount];
 		for (int i = 0; i < passCount; i++) {
 			n[i]=i;
 		}
 		passList.clear();
 		combine(n,passCount, pass, pass);
 		for (List<Integer> list : passList) {
 			double tmp=1;
 			for (Integer i : list) {
				tmp*=pass_ResultList.get(i);
			}
 			list1.add(tmp);
 		}
 		Collections.sort(list1);
 		return list1.size()>0?list1.get(0):0;
	}
 	
 	
 	// 取组合方式
	public static ArrayList<Integer> getMixCombination(List<String> listStr){
		 ArrayList<Integer> list=new ArrayList<Integer>();
		 for (int i = 0; i < listStr.size(); i++) {
			 // Null and empty labels are skipped; a label that is neither "单关" nor "2串1" through
			 // "15串1" adds nothing, leaving multi-size labels to getMixCombination_passMore.
			 if(listStr.get(i)==null||"".equals(listStr.get(i)))continue;
			 // This check stands apart from the chain below; "单关" matches none of those branches,
			 // so it adds exactly one value.
			 if(listStr.get(i).equals("单关")){
				 list.add(1);
			 }
			if(listStr.get(i).equals("2串1")){
				 list.add(2);
			 }else if(listStr.get(i).equals("3串1")){
				 list.add(3);
			 }else if(listStr.get(i).equals("4串1")){
				 list.add(4);
			 }else if(listStr.get(i).equals("5串1")){
				 list.add(5);
			 }else if(listStr.get(i).equals("6串1")){
				 list.add(6);
			 }else if(listStr.get(i).equals("7串1")){
				 list.add(7);
			 }else if(listStr.get(i).equals("8串1")){
				 list.add(8);
			 }else if(listStr.get(i).equals("9串1")){
				 list.add(9);
			 }else if(listStr.get(i).equals("10串1")){
				 list.add(10);
			 }else if(listStr.get(i).equals("11串1")){
				 list.add(11);
			 }else if(listStr.get(i).equals("12串1")){
				 list.add(12);
			 }else if(listStr.get(i).equals("13串1")){
				 list.add(13);
			 }else if(listStr.get(i).equals("14串1")){
				 list.add(14);
			 }else if(listStr.get(i).equals("15串1")){
				 list.add(15);
			 }
		 }
		 return list;
	}


	
	// 取组合方式的玩法
	public static ArrayList<PassType> getMixCombination_passMore(List<String> listStr){
		ArrayList<PassType> list=new ArrayList<PassType>();
		 for (int i = 0; i < listStr.size(); i++) {
			 if(listStr.get(i)==null||"".equals(listStr.get(i)))continue;
			 // Labels that parse to number 0 are dropped; each kept label is parsed twice, once to
			 // test and once to store.
			 if(GetCombination_Atlantis(listStr.get(i)).getNumber()!=0){
				 list.add(GetCombination_Atlantis(listStr.get(i)));
			 }
		 }
		 return list;
	}
	// 取组合方式的根数
	private static PassType GetCombination_Atlantis(String value){
		// Maps a label to its match count and the subset sizes counted within it; e.g. "4串11"
		// gives number 4 with plays [4,3,2], and one option per match makes the bet count
		// 1+4+6=11.
		PassType passType=new PassType();
		ArrayList<Integer> plays=new ArrayList<Integer>();
		if(value.equals("3串3")){
			plays.add(2);
			passType.setNumber(3);
			passType.setPlays(plays);
		}else if(value.equals("3串4")){
			plays.add(3);
			plays.add(2);
			passType.setNumber(3);
			passType.setPlays(plays);
		}else if(value.equals("4串4")){
			plays.add(3);
			passType.setNumber(4);
			passType.setPlays(plays);
		}else if(value.equals("4串5")){
			plays.add(4);
			plays.add(3);
			passType.setNumber(4);
			passType.setPlays(plays);
		}else if(value.equals("4串6")){
			plays.add(2);
			passType.setNumber(4);
			passType.setPlays(plays);
		}else if(value.equals("4串11")){
			plays.add(4);
			plays.add(3);
			plays.add(2);
			passType.setNumber(4);
			passType.setPlays(plays);
		}else if(value.equals("5串5")){
			plays.add(4);
			passType.setNumber(5);
			passType.setPlays(plays);
		}else if(value.equals("5串6")){
			plays.add(5);
			plays.add(4);
			passType.setNumber(5);
			passType.setPlays(plays);
		}else if(value.equals("5串10")){
			plays.add(2);
			passType.setNumber(5);
			passType.setPlays(plays);
		}else if(value.equals("5串16")){
			plays.add(5);
			plays.add(4);
			plays.add(3);
			passType.setNumber(5);
			passType.setPlays(plays);
		}else if(value.equals("5串20")){
			plays.add(2);
			plays.add(3);
			passType.setNumber(5);
			passType.setPlays(plays);
		}else if(value.equals("5串26")){
			plays.add(5);
			plays.add(4);
			plays.add(3);
			plays.add(2);
			passType.setNumber(5);
			passType.setPlays(plays);
		}else if(value.equals("6串6")){
			plays.add(5);
			passType.setNumber(6);
			passType.setPlays(plays);
		}else if(value.equals("6串7")){
			plays.add(6);
			plays.add(5);
			passType.setNumber(6);
			passType.setPlays(plays);
		}else if(value.equals("6串15")){
			plays.add(2);
			passType.setNumber(6);
			passType.setPlays(plays);
		}else if(value.equals("6串20")){
			plays.add(3);
			passType.setNumber(6);
			passType.setPlays(plays);
		}else if(value.equals("6串22")){
			plays.add(6);
			plays.add(5);
			plays.add(4);
			passType.setNumber(6);
			passType.setPlays(plays);
		}else if(value.equals("6串35")){
			plays.add(2);
			plays.add(3);
			passType.setNumber(6);
			passType.setPlays(plays);
		}else if(value.equals("6串42")){
			plays.add(6);
			plays.add(5);
			plays.add(4);
			plays.add(3);
			passType.setNumber(6);
			passType.setPlays(plays);
		}else if(value.equals("6串50")){
			plays.add(2);
			plays.add(3);
			plays.add(4);
			passType.setNumber(6);
			passType.setPlays(plays);
		}else if(value.equals("6串57")){
			plays.add(6);
			plays.add(5);
			plays.add(4);
			plays.add(3);
			plays.add(2);
			passType.setNumber(6);
			passType.setPlays(plays);
		}else if(value.equals("7串7")){
			plays.add(6);
			passType.setNumber(7);
			passType.setPlays(plays);
		}else if(value.equals("7串8")){
			plays.add(6);
			plays.add(7);
			passType.setNumber(7);
			passType.setPlays(plays);
		}else if(value.equals("7串21")){
			plays.add(5);
			passType.setNumber(7);
			passType.setPlays(plays);
		}else if(value.equals("7串35")){
			plays.add(4);
			passType.setNumber(7);
			passType.setPlays(plays);
		}else if(value.equals("7串120")){
			plays.add(2);
			plays.add(3);
			plays.add(4);
			plays.add(5);
			plays.add(6);
			plays.add(7);
			passType.setNumber(7);
			passType.setPlays(plays);
		}else if(value.equals("8串8")){
			plays.add(7);
			passType.setNumber(8);
			passType.setPlays(plays);
		}else if(value.equals("8串9")){
			plays.add(7);
			plays.add(8);
			passType.setNumber(8);
			passType.setPlays(plays);
		}else if(value.equals("8串28")){
			plays.add(6);
			passType.setNumber(8);
			passType.setPlays(plays);
		}else if(value.equals("8串56")){
			plays.add(5);
			passType.setNumber(8);
			passType.setPlays(plays);
		}else if(value.equals("8串70")){
			plays.add(4);
			passType.setNumber(8);
			passType.setPlays(plays);
		}else if(value.equals("8串247")){
			plays.add(2);
			plays.add(3);
			plays.add(4);
			plays.add(5);
			plays.add(6);
			plays.add(7);
			plays.add(8);
			passType.setNumber(8);
			passType.setPlays(plays);
		}else{
			// Unrecognized labels get number 0 and no plays are set, which
			// getMixCombination_passMore uses to reject them.
			passType.setNumber(0);
		}
		return passType;
	}
}
