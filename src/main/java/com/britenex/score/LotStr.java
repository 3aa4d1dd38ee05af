/*
 * Holds shared lookup constants for lottery and score screens: integer play-type ids, key names
 * and display labels. Many arrays are parallel and must keep the same length and order, so one
 * index picks matching entries across them. Examples are each province-name list with its
 * parameter-string list; playId, playCode, playIdIndex and play11X5String; and playCodeK3,
 * playIdK3 and playK3String. The K3 pattern tables are indexed by a derived value such as sum,
 * span or shape.
 */
package com.britenex.score;

public class LotStr {
	//彩种类型
	public static final String Type="type";
	public static final int Bjdc_rqspf=4501;
	public static final int Bjdc_zjq=4502;
	public static final int Bjdc_sxds=4503;
	public static final int Bjdc_bf=4504;
	public static final int Bjdc_bqc=4505;
	
	public static final int jczq_rqspf=7201;
	public static final int jczq_bf=7202;
	public static final int jczq_zjq=7203;
	public static final int jczq_bqc=7204;
	public static final int jczq_hhgg=7205;
	public static final int jczq_spf=7206;
	public static final int jclq_sf=7301;
	public static final int jclq_rfsf=7302;
	public static final int jclq_sfc=7303;
	public static final int jclq_dxf=7304;
	public static final int jclq_ht=7305;
	
	//11x5玩法
	public static final int lot_11x5_rx2=1;
	public static final int lot_11x5_rx2_dt=2;
	public static final int lot_11x5_rx3=3;
	public static final int lot_11x5_rx3_dt=4;
	public static final int lot_11x5_rx4=5;
	public static final int lot_11x5_rx4_dt=6;
	public static final int lot_11x5_rx5=7;
	public static final int lot_11x5_rx5_dt=8;
	public static final int lot_11x5_rx6=9;
	public static final int lot_11x5_rx6_dt=10;
	public static final int lot_11x5_rx7=11;
	public static final int lot_11x5_rx7_dt=12;
	public static final int lot_11x5_rx8=13;
	public static final int lot_11x5_rx1=15;
	public static final int lot_11x5_zhi2=16;
	public static final int lot_11x5_zu2=17;
	public static final int lot_11x5_zu2_dt=18;
	public static final int lot_11x5_zhi3=19;
	public static final int lot_11x5_zu3=20;
	public static final int lot_11x5_zu3_dt=21;
	
	//快三地区
	public static String[] K3_Province = { "江苏快3", "吉林快3", "安徽快3", "广西快3", "湖北快3",
			"福建快3", "河北快3", "上海快3", "青海快3", "贵州快3", "内蒙快3", "甘肃快3", "北京快3", "河南快3",
			"江西快三"};
	/**
	 * Parallel to K3_Province with 15 entries each, so the name at index i pairs with the code at
	 * index i.
	 */
	public static String[] K3_Province_parameter_string = { "k3js", "k3jl", "k3ah",
			"k3gx", "k3hb", "k3fj", "k3heb", "k3sh", "k3qh", "k3gz", "k3nmg",
			"k3gs", "k3bj", "k3hn", "k3jx" };
	
	// 十一选五 所有彩种
	public static String[] SYX5_Province = { "山东11选5", "浙江11选5", "广东11选5", "上海11选5",
			"江西11选5", "江苏11选5", " 福建11选5", "安徽11选5", "湖北11选5", "贵州11选5",
			"吉林11选5", "山西11选5", "辽宁11选5", "陕西11选5", "河南11选5", "广西11选5",
			"甘肃11选5", "天津11选5", "新疆11选5", "河北11选5", "北京11选5", "云南11选5",
			"内蒙11选5", "黑龙江11选5", "西藏11选5" };
	
	/**
	 * Parallel to SYX5_Province with 25 entries each; reordering one without the other mismatches
	 * names and codes.
	 */
	public static String[] SYX5_Province_parameter_string = { "syx5sd",
				"syx5zj", "syx5gd", "syx5sh", "syx5jx", "syx5js", "syx5fj",
				"syx5ah", "syx5hub", "syx5gz", "syx5jl", "syx5sx", "syx5ln",
				"syx5shanx", "syx5hn", "syx5gx", "syx5gs", "syx5tj", "syx5xj",
				"syx5heb", "syx5bj", "syx5yn", "syx5nmg","syx5hlj","syx5xz"};
	//快乐十二
	public static String[] arr_12x5_Province = { "辽宁快乐12", "浙江快乐彩",
				"四川快乐12"};
	
	/**
	 * Parallel to arr_12x5_Province, three entries each.
	 */
	public static String[] arr_12x5_Province_parameter_string = { "kl12ln",
			"kl12zj", "kl12sc" };
	
	public static String ETH_FX = "二同号复选";
	public static String EBT = "二不同";//二不同
	public static String STH_DX = "三同号单选";
	public static String HZ = "和值";
	public static String ETH_DX = "二同号单选";
	public static String SBT = "三不同";//三不同
	public static String LotteryId="LotteryID";
	public static String PlayName="PlayName";
	public static String ChartCode="ChartCode";
	public static String ChartName="ChartName";

	

	/**
	 * Each combo is written pair#single, with combos separated by commas. Index i holds the combos
	 * whose three numbers sum to i+4. For example, index 1 holds 11#3 (1+1+3=5) and 22#1
	 * (2+2+1=5), and the last index, 13, holds 66#5, which sums to 17.
	 */
	public static String[] K3_ETHHZ={
		"11#2","11#3,22#1",
		"11#4","11#5,33#1,22#3",
		"11#6,22#4,33#2",
		"44#1,22#5",
		"22#6,44#2,33#4",
		"55#1,33#5,44#3",
		"55#2,33#6",
		"66#1,55#3,44#5",
		"66#2,44#6,55#4",
		"66#3","66#4,55#6","66#5"	
		};
	
	/**
	 * Same pair#single format, grouped by span (largest minus smallest number). Index i holds span
	 * i+1, so index 0 holds adjacent pairs such as 11#2, and index 4 holds only 11#6 and 66#1.
	 */
	public static String[] K3_ETHKD={
		"11#2,22#1,22#3,33#2,33#4,44#3,44#5,55#4,55#6,66#5",
		"11#3,33#1,22#4,44#2,33#5,55#3,44#6,66#4",
		"11#4,44#1,22#5,55#2,33#6,66#3","11#5,55#1,22#6,66#2",
		"11#6,66#1"
		};
	
	/**
	 * Grouped in the same order as K3_XT. Index 0 is two odd one even (11#2 is 1,1,2), index 2 is
	 * all odd, index 4 is two big one small with 4 to 6 counting as big (44#1), and index 7 is all
	 * small.
	 */
	public static String[] K3_ETHXT={
		"11#2,11#4,11#6,33#2,33#4,33#6,55#2,55#4,55#6",
		"22#1,22#3,22#5,44#1,44#3,44#5,66#1,66#3,66#5",
		"11#3,33#1,33#5,55#3,11#5,55#1",
		"22#4,44#2,44#6,66#4,22#6,66#2",
		"44#1,44#2,44#3,55#1,55#2,55#3,66#1,66#2,66#3",
		"11#4,11#5,11#6,22#4,22#5,22#6,33#4,33#5,33#6",
		"44#5,55#4,44#6,66#4,55#6,66#5",
		"11#2,22#1,11#3,33#1,22#3,33#2"
		};
	
	/**
	 * Each triple has three distinct numbers, with alternatives joined by |. Index i holds the
	 * triples summing to i+6; for example, index 2 holds 1,2,5 and 1,3,4, both summing to 8.
	 */
	public static String[] K3_SBTHZ={
		"1,2,3","1,2,4","1,2,5|1,3,4","1,2,6|1,3,5|2,3,4",
		"1,3,6|1,4,5|2,3,5","1,4,6|2,3,6|2,4,5","1,5,6|2,4,6|3,4,5",
		"2,5,6|3,4,6","3,5,6","4,5,6"
		};
	
	/**
	 * Triples grouped by span i+2. Index 0 holds the runs 1,2,3 through 4,5,6 (span 2), and index
	 * 3 holds the triples containing both 1 and 6 (span 5).
	 */
	public static String[] K3_SBTKD={
		"1,2,3|2,3,4|3,4,5|4,5,6","1,2,4|1,3,4|2,3,5|2,4,5|3,4,6|3,5,6",
		"1,2,5|1,3,5|1,4,5|2,3,6|2,4,6|2,5,6",
		"1,2,6|1,3,6|1,4,6|1,5,6"		
		};
	
	/**
	 * Also follows the K3_XT order. Index 2 holds only 1,3,5 and index 3 only 2,4,6, the single
	 * all-odd and all-even distinct triples.
	 */
	public static String[] K3_SBTXT={
		"1,2,3|1,3,4|1,3,6|2,3,5|3,4,5|3,5,6|1,2,5|1,4,5|1,5,6",
		"1,2,4|2,3,4|2,4,5|1,4,6|3,4,6|4,5,6|1,2,6|2,3,6|2,5,6",
		"1,3,5","2,4,6","1,4,5|2,4,5|3,4,5|1,5,6|2,5,6|3,5,6|1,4,6|2,4,6|3,4,6",
		"1,3,4|1,3,5|1,3,6|2,3,4|2,3,5|2,3,6|1,2,4|1,2,5|1,2,6","4,5,6","1,2,3"
		};
	
	public static String[] K3_XT={
		"两奇一偶","两偶一奇","全奇","全偶","两大一小","两小一大","全大","全小"
		};
	/**
	 * Same eight shapes in the same order as K3_XT, differing only in wording, so either can label
	 * the K3 shape tables.
	 */
	public static String[] K3_XT1={
		"二奇一偶","二偶一奇","全奇","全偶","二大一小","二小一大","全大","全小"
		};
	
	public static String[] syx5_Plays={"前一","任选二","任选三","任选四",
		"任选五","任选六","任选七","任选八","前三直选","前三组选","前二直选",
		"前二组选","任选二胆拖","任选三胆拖","任选四胆拖","任选五胆拖","任选六胆拖","任选七胆拖",
		"前二组选胆拖","前三组选胆拖"
		};
	
	//竞彩足球
	public static String[] JCZQ_spf = {"胜", "平", "负"};
	public static String[] JCZQ_rqspf = {"让胜", "让平", "让负"};
	public static String[] JCZQ_bqc = {"胜胜", "胜平", "胜负", "平胜", "平平", "平负", "负胜", "负平", "负负"};
	/**
	 * 31 score labels: 13 home-win results ending in a catch-all, then 5 draws, then 13 losses.
	 */
	public static String[] JCZQ_bf = {"1:0", "2:0", "2:1", "3:0", "3:1", "3:2", "4:0", "4:1", "4:2", "5:0", "5:1", "5:2", "胜其他",
		"0:0", "1:1", "2:2", "3:3", "平其他", "0:1", "0:2", "1:2", "0:3", "1:3", "2:3", "0:4", "1:4", "2:4", "0:5", "1:5", "2:5", "负其他"};
	public static String[] JCZQ_zjq = {"0球", "1球", "2球", "3球", "4球", "5球", "6球", "7+球"};

	// 竞彩篮球
	public static String[] JCLQ_sf = {"客胜", "主胜"};
	public static String[] JCLQ_rfsf = {"让分客胜", "让分主胜"};
	public static String[] JCLQ_dxf = {"大", "小"};
	public static String[] JCLQ_sfc = {"客胜1-5分", "主胜1-5分", "客胜6-10分", "主胜6-10分", "客胜11-15分", "主胜11-15分", "客胜16-20分",
		"主胜16-20分", "客胜21-25分", "主胜21-25分", "客胜26分以上", "主胜26分以上"};
	/**
	 * Same 12 labels as JCLQ_sfc in a different order. JCLQ_sfc alternates away and home within
	 * each margin band, while this lists all six away bands first, so the same index means
	 * different outcomes in the two arrays.
	 */
	public static String[] JCLQ_sfc2 = {"客胜1-5分", "客胜6-10分", "客胜11-15分", "客胜16-20分", "客胜21-25分", "客胜26分以上",
		"主胜1-5分", "主胜6-10分", "主胜11-15分", "主胜16-20分", "主胜21-25分", "主胜26分以上"};
	
	//北京单场
	public static String[] BJDC_jq={"0球","1球","2球","3球","4球","5球","6球","7+球"};
	/**
	 * 25 labels in win, draw and loss blocks of 10, 5 and 10, each block closed by its catch-all.
	 */
	public static String[] BJDC_bf={"1:0","2:0","2:1","3:0","3:1","3:2","4:0","4:1","4:2","胜其它",
		"0:0","1:1","2:2","3:3","平其它",
		"0:1","0:2","1:2","0:3","1:3","2:3","0:4","1:4","2:4","负其它"};
	public static String[] BJDC_bqc={"胜胜","胜平","胜负","平胜","平平","平负","负胜","负平","负负"};
	public static String[] BJDC_sxds={"上+单","上+双","下+单","下+双"};
	/**
	 * Same four outcomes as BJDC_sxds, without the plus sign.
	 */
	public static String[] BJDC_SxDs={"上单","上双","下单","下双"};

	
	public static String Title = "title";
	public static String Path = "path";
	public static String LotteryName="LotteryName";
	/**
	 * Parallel with playCode, playIdIndex and play11X5String, 23 entries each. Each value is a
	 * lot_11x5 id: r2 maps to 1 (lot_11x5_rx2) and zxq1 to 15 (lot_11x5_rx1). The variants zuq21
	 * to zuq26 all reuse 17, and zuq31 to zuq35 all reuse 20.
	 */
	public static int[] playId = {1, 3, 5, 7, 9, 11, 13, 15, 16, 17,
		19, 20,17,17,17,17,17,17,
		20,20,20,20,20};
	public static String[] playCode = { "r2", "r3", "r4", "r5", "r6", "r7", "r8",
		"zxq1", "zxq2", "zuq2", "zxq3", "zuq3" ,
		"zuq21",
		"zuq22",
		"zuq23",
		"zuq24",
		"zuq25",
		"zuq26",
		"zuq31",
		"zuq32",
		"zuq33",
		"zuq34",
		"zuq35"
		};
	/**
	 * Index into syx5_Plays for each playCode entry. For example, r2 gives 1 (任选二), zxq1 gives 0
	 * (前一) and zxq3 gives 8 (前三直选). Every zuq2x variant gives 11 and every zuq3x variant gives 9.
	 */
	public static int[] playIdIndex = {1,2,3,4,5,6,7,
		0,10,11,8,9,
		11,11,11,11,11,11,
		9,9,9,9,9};//index
	
	//11x5玩法
	public static String[] play11X5String={"任二","任三","任四","任五","任六","任七","任八",
		"直选前一",
		"直选前二","组选前二",
		"直选前三","组选前三",
		"前二组(三码)","前二组(四码)","前二组(五码)","前二组(六码)","前二组(七码)","前二组(八码)",
		"前三组(四码)","前三组(五码)","前三组(六码)","前三组(七码)","前三组(八码)"};
	
	//快三玩法
	public static String[] playCodeK3={"t2dx","t2z2","t2z3","t2m2","t2m3",
		"jbm3tdx","t3z2","bt3z2","bt3z3","t3z3","t3z4","t3z5","bt3m4","bt3m5","jbm3hz",
		"bt3hz","t2hz","bt3dx","t2kd","t2xt"};//lot_k3code
	
	/**
	 * Parallel with playCodeK3 and playK3String, 20 entries each, so the id at index i belongs to
	 * the code and label at the same index.
	 */
	public static int[] playIdK3={2,2,2,2,2,
						6,6,9,9,6,6,6,9,9,1,
						9,2,9,2,2
						};
	
	//快三玩法
	public static String[] playK3String={"单选(二同号)","二组(二同号)","三组(二同号)","二码(二同号)","三码(二同号)",
		"三同号单选(基本)","二组(三同号)","二组(三不同)","三组(三不同)","三组(三同号)","四组(三同号)","五组(三同号)",
		"四码(三不同)","五码(三不同)","和值(基本)","和值(三不同)","和值(二同号)","单选(三不同)",
		"跨度(二同号)","形态(二同号)"};
	
}
