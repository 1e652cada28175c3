/*
 * Turns a keyword tree written in code into database rows for a document search. main builds the
 * object, writes the keywords table, then derives the searchindex and staticfile_list tables from
 * what was just written. Each keyword row's id is its 1-based position in the in-memory list, and
 * that id is the only link carried into searchindex.keywords_id and into the staticfile_list name,
 * target and params. The one provider created in the constructor serves both steps, and
 * createSearchIndex reads the keywords table rather than the list, so it has to run after
 * addKeywordsData. No step runs inside a transaction, so a run that stops partway leaves the
 * tables it already truncated partly filled.
 */
package cn.fenririo.DocmanagerTools.searchData;

import com.breadth.XMLConfigManager;
import com.breadth.dbp.DataBaseProvide;
import com.breadth.dbp.GeneralDataBaseProvide;
import com.breadth.dbp.util.DataRow;
import com.breadth.dbp.util.DataTable;
import com.breadth.log.Log;
import com.breadth.tools.ConvertString;

import java.util.ArrayList;
import java.util.Hashtable;

/**
 * One-off conversion job. The constructor fixes the keyword list and the leaf-to-type table in
 * memory. addKeywordsData writes them to the keywords table, and createSearchIndex links every doc
 * whose searchcontent contains a keyword. Both methods truncate their target tables first, so each
 * run replaces the previous result rather than adding to it.
 */
public class ConvertOldSearchContentData
{
	// keyword paths, levels joined by separator
	private ArrayList keys = new ArrayList(1000);
	// last path level -> keyword type
	private Hashtable keywordsType = new Hashtable(500);
	/**
	 * Database provider shared by addKeywordsData and createSearchIndex. It stays null until the
	 * constructor assigns it, and the constructor is private, so within this class only main
	 * produces an instance with it set; every statement of the run goes through this one object.
	 */
	private GeneralDataBaseProvide dbp = null;
	/**
	 * Joins the levels of a keyword path when keys are built, and addKeywordsData splits on it
	 * again. String.split reads it as a regular expression; it contains no regex metacharacters,
	 * so it splits on the literal text. A replacement containing characters such as | or . would
	 * change where keys split, and a level that itself contained this text would be cut into two
	 * levels.
	 */
	private String separator = "<breadth>";
	
	/**
	 * Sets up configuration and the database provider, then fills keys and keywordsType in memory.
	 * No statement is issued through dbp here; the tables are first touched in addKeywordsData.
	 */
	private ConvertOldSearchContentData()
	{
		Log.infoMessage("init system."); 
		// getResource("/") gives the root of the classpath as a URL and getPath takes its path
		// part. The next line drops the last character whatever it is, so the code relies on that
		// path ending in a slash: "/opt/app/classes/" becomes "/opt/app/classes".
		String filePath = ConvertOldSearchContentData.class.getResource("/").getPath();
		filePath = filePath.substring(0, filePath.length() - 1);
		// Configuration is set up from that directory and the one listed file before
		// DataBaseProvide.getNewInstance is called. The result of that call is cast to
		// GeneralDataBaseProvide, so a provider of any other class would stop the constructor with
		// a ClassCastException.
		XMLConfigManager.initConfigManager(filePath, new String[] { "/breadthframework.xml" });
		dbp = (GeneralDataBaseProvide)DataBaseProvide.getNewInstance();
		Log.infoMessage("build data."); 
		
		// List order matters: addKeywordsData gives each entry the id index + 1, so these three
		// single-level keys become ids 1, 2 and 3. A single-level key splits into one item, so its
		// content, path_content and type-lookup string are the same text. Adding, removing or
		// moving any entry shifts the id of every entry after it.
		keys.add("室内");
		keys.add("室外");
		keys.add("细部");
		
		// 建筑 is added again much further down. Both copies become separate keyword rows with the
		// same content and path but different ids, and createSearchIndex links each matching doc
		// to both.
		keys.add("建筑");
		// Traced through addKeywordsData, this key splits into [建筑类型, 商场]; content stores the leaf
		// 商场, path_content stores 建筑类型.商场, and the type is looked up for 商场 alone. The parent 建筑类型
		// is never added as a key of its own, so it gets no row; 商场 is also added alone further
		// down, giving a second row with the same content and path 商场.
		keys.add("建筑类型"+this.separator+"商场");
		keys.add("建筑类型"+this.separator+"商铺");
		keys.add("建筑类型"+this.separator+"酒店");
		keys.add("建筑类型"+this.separator+"住宅");
		keys.add("建筑类型"+this.separator+"博物馆");
		keys.add("建筑类型"+this.separator+"餐厅");
		keys.add("建筑类型"+this.separator+"机场");
		keys.add("建筑类型"+this.separator+"车站");
		keys.add("建筑类型"+this.separator+"广场");
		keys.add("建筑类型"+this.separator+"办公楼");
		keys.add("建筑类型"+this.separator+"教室");
		keys.add("建筑类型"+this.separator+"学校");
		keys.add("建筑类型"+this.separator+"塔");
		keys.add("建筑类型"+this.separator+"图书馆");
		keys.add("建筑类型"+this.separator+"美术馆");
		
		keys.add("立面");
		keys.add("立面"+this.separator+"外立面");
		keys.add("立面"+this.separator+"内立面");
		// 墙面 here is a leaf under 立面. The single key 墙面 follows separately, and the deeper wall
		// paths below spell out 立面<breadth>墙面 in full rather than building on that single key.
		keys.add("立面"+this.separator+"墙面");
		
		keys.add("风格");
		// The path prefix comes only from the string, not from the block the line sits in: this
		// key follows the single key 风格, yet its path is 立面.风格.古典. Blank lines and grouping change
		// nothing in the output beyond the order, and so the ids, they give.
		keys.add("立面"+this.separator+"风格"+this.separator+"古典");
		keys.add("立面"+this.separator+"风格"+this.separator+"亚洲风格");
		
		keys.add("墙面");
		keys.add("立面"+this.separator+"墙面"+this.separator+"转角交接");
		keys.add("立面"+this.separator+"墙面"+this.separator+"装饰墙");
		keys.add("立面"+this.separator+"墙面"+this.separator+"外墙管道");
		keys.add("立面"+this.separator+"墙面"+this.separator+"踢脚");
		keys.add("立面"+this.separator+"墙面"+this.separator+"勒脚");
		keys.add("立面"+this.separator+"墙面"+this.separator+"墙裙");
		
		keys.add("形态");
		keys.add("立面"+this.separator+"形态"+this.separator+"横向质感");
		keys.add("立面"+this.separator+"形态"+this.separator+"竖向质感");
		keys.add("立面"+this.separator+"形态"+this.separator+"匀质");
		keys.add("立面"+this.separator+"形态"+this.separator+"实墙为主");
		keys.add("立面"+this.separator+"形态"+this.separator+"玻璃为主");
		keys.add("立面"+this.separator+"形态"+this.separator+"方正体型");
		keys.add("立面"+this.separator+"形态"+this.separator+"异型");
		keys.add("立面"+this.separator+"形态"+this.separator+"曲面");
		
		keys.add("墙面材料");
		// Four-level path: content is 涂料 and path_content is 立面.墙面.墙面材料.涂料. 涂料 is also added alone
		// much later, so two rows share that content with different paths.
		keys.add("立面"+this.separator+"墙面"+this.separator+"墙面材料"+this.separator+"涂料");
		keys.add("立面"+this.separator+"墙面"+this.separator+"墙面材料"+this.separator+"面砖");
		keys.add("立面"+this.separator+"墙面"+this.separator+"墙面材料"+this.separator+"幕墙");
		keys.add("立面"+this.separator+"墙面"+this.separator+"墙面材料"+this.separator+"砌体");
		
		keys.add("砌体");
		// The deepest paths have five levels. Building the path adds one dot per level and then
		// drops the first, so five levels give four dots: 立面.墙面.墙面材料.砌体.清水砖.
		keys.add("立面"+this.separator+"墙面"+this.separator+"墙面材料"+this.separator+"砌体"+this.separator+"清水砖");
		keys.add("立面"+this.separator+"墙面"+this.separator+"墙面材料"+this.separator+"砌体"+this.separator+"装饰砌块");
		keys.add("立面"+this.separator+"墙面"+this.separator+"墙面材料"+this.separator+"砌体"+this.separator+"玻璃砖");
		
		keys.add("幕墙");
		keys.add("立面"+this.separator+"墙面"+this.separator+"墙面材料"+this.separator+"幕墙"+this.separator+"玻璃幕墙");
		keys.add("立面"+this.separator+"墙面"+this.separator+"墙面材料"+this.separator+"幕墙"+this.separator+"石材幕墙");
		keys.add("立面"+this.separator+"墙面"+this.separator+"墙面材料"+this.separator+"幕墙"+this.separator+"水泥纤维挂板");
		// 金属板 is also the leaf of a 屋面 path below. The two rows share the content 金属板 and differ
		// only in path_content and id, and createSearchIndex matches on content alone, so it links
		// exactly the same docs to both.
		keys.add("立面"+this.separator+"墙面"+this.separator+"墙面材料"+this.separator+"幕墙"+this.separator+"金属板");
		keys.add("立面"+this.separator+"墙面"+this.separator+"墙面材料"+this.separator+"幕墙"+this.separator+"木板");
		keys.add("立面"+this.separator+"墙面"+this.separator+"墙面材料"+this.separator+"幕墙"+this.separator+"U型玻璃");
		keys.add("立面"+this.separator+"墙面"+this.separator+"墙面材料"+this.separator+"幕墙"+this.separator+"预制混凝土挂板");
		
		keys.add("吊顶");
		// The leaf 吊顶设备 contains its parent's text, so every doc linked to this row by the
		// substring match is also linked to the single key 吊顶 on the line before.
		keys.add("吊顶"+this.separator+"吊顶设备");
		
		keys.add("屋面");
		keys.add("屋面"+this.separator+"瓦");
		keys.add("屋面"+this.separator+"金属板");
		// Commas stay inside a level because split cuts only at the separator. The leaf is the
		// whole text 天沟,檐沟,雨檐, and a doc is linked only if its searchcontent holds that exact
		// comma-separated run, not just one of the three words.
		keys.add("屋面"+this.separator+"天沟,檐沟,雨檐");
		
		keys.add("门窗百叶");
		keys.add("门窗百叶"+this.separator+"门窗");
		keys.add("门窗百叶"+this.separator+"洞口");
		keys.add("门窗百叶"+this.separator+"卷帘");
		keys.add("门窗百叶"+this.separator+"入口");
		
		// This single-level key keeps its comma, giving one row with content 格栅,百叶. The paths
		// below split the same two words into separate levels, 格栅 then 百叶, before their leaf.
		keys.add("格栅,百叶");
		keys.add("格栅"+this.separator+"百叶"+this.separator+"空调格栅,百叶");
		keys.add("格栅"+this.separator+"百叶"+this.separator+"装饰格栅,百叶");
		keys.add("格栅"+this.separator+"百叶"+this.separator+"遮阳格栅,百叶");
		
		keys.add("门窗");
		keys.add("门窗百叶"+this.separator+"门窗"+this.separator+"户门");
		keys.add("门窗百叶"+this.separator+"门窗"+this.separator+"院门");
		keys.add("门窗百叶"+this.separator+"门窗"+this.separator+"车库门");
		keys.add("门窗百叶"+this.separator+"门窗"+this.separator+"玻璃门");
		keys.add("门窗百叶"+this.separator+"门窗"+this.separator+"转门");
		keys.add("门窗百叶"+this.separator+"门窗"+this.separator+"执手和锁具");
		keys.add("门窗百叶"+this.separator+"门窗"+this.separator+"铝合金窗");
		keys.add("门窗百叶"+this.separator+"门窗"+this.separator+"塑钢窗");
		keys.add("门窗百叶"+this.separator+"门窗"+this.separator+"铝木合金窗");
		keys.add("门窗百叶"+this.separator+"门窗"+this.separator+"窗套");
		keys.add("门窗百叶"+this.separator+"门窗"+this.separator+"披水");
		keys.add("门窗百叶"+this.separator+"门窗"+this.separator+"天窗(老虎窗)");
		
		keys.add("楼梯");
		keys.add("楼梯"+this.separator+"栏杆");
		keys.add("楼梯"+this.separator+"栏板");
		keys.add("楼梯"+this.separator+"台阶");
		keys.add("楼梯"+this.separator+"踏步");
		keys.add("楼梯"+this.separator+"坡道");
		keys.add("楼梯"+this.separator+"扶手");
		keys.add("楼梯"+this.separator+"电梯");
		keys.add("楼梯"+this.separator+"高护栏");
		
		keys.add("景观");
		keys.add("景观"+this.separator+"围墙,景墙");
		// Brackets and commas inside a leaf are stored as written and become part of the LIKE
		// pattern, so only docs containing the whole bracketed text are linked. 桌, 凳, 椅, 垃圾桶 and
		// 花池 are added separately near the end of the list and get rows of their own.
		keys.add("景观"+this.separator+"小品(桌,凳,椅,垃圾桶,花池)");
		keys.add("景观"+this.separator+"景观灯具");
		keys.add("景观"+this.separator+"水池水景");
		keys.add("景观"+this.separator+"种植");
		keys.add("景观"+this.separator+"雕塑");
		keys.add("景观"+this.separator+"影壁");
		keys.add("景观"+this.separator+"柱子");
		// A three-level path placed after its two-level parent. Both become rows, with paths 景观.种植
		// and 景观.种植.草坪.
		keys.add("景观"+this.separator+"种植"+this.separator+"草坪");

		keys.add("排水");
		keys.add("排水"+this.separator+"雨篷");
		keys.add("排水"+this.separator+"雨水管");	
		keys.add("排水"+this.separator+"散水");
		
		keys.add("部品");
		// This line sits among the 部品 entries, but its path starts with 设备 because only the string
		// decides the path. Its bracketed leaf is also matched as one literal run; 标识系统, 指路牌 and
		// the other bracketed words are added again singly at the end of the list.
		keys.add("设备"+this.separator+"标识系统(指路牌,标志牌,社区标志,楼号,地标)");
		keys.add("部品"+this.separator+"旗杆");			
		keys.add("部品"+this.separator+"门牌");
		keys.add("部品"+this.separator+"灯具");
		keys.add("部品"+this.separator+"分隔条");
		
		keys.add("灯具");
		keys.add("部品"+this.separator+"灯具"+this.separator+"壁灯");
		keys.add("部品"+this.separator+"灯具"+this.separator+"地灯");
		keys.add("部品"+this.separator+"灯具"+this.separator+"吊灯");
		keys.add("部品"+this.separator+"灯具"+this.separator+"灯箱");

		keys.add("市政");
		keys.add("市政"+this.separator+"井盖");
		keys.add("市政"+this.separator+"篦子");
		keys.add("市政"+this.separator+"垃圾箱");
		keys.add("市政"+this.separator+"地铁口");
		keys.add("市政"+this.separator+"橱窗");
		keys.add("市政"+this.separator+"洗手池");
		keys.add("市政"+this.separator+"道路");	

		keys.add("地面");
		keys.add("地面"+this.separator+"石材铺地");
		keys.add("地面"+this.separator+"砖铺地");
		keys.add("地面"+this.separator+"其它(卵石,水刷石等)");
		keys.add("地面"+this.separator+"汀步");

		keys.add("结构");
		keys.add("结构"+this.separator+"木结构");
		keys.add("结构"+this.separator+"玻璃结构");			
		keys.add("结构"+this.separator+"钢结构");
		// Three levels under 结构. The leaf 节点 has no entry in keywordsType, so this row is stored
		// with an empty type.
		keys.add("结构"+this.separator+"钢结构"+this.separator+"节点");

		keys.add("设备");
		keys.add("设备"+this.separator+"风口");
		keys.add("设备"+this.separator+"太阳能");			
		keys.add("设备"+this.separator+"干手机");
		keys.add("设备"+this.separator+"空调机");
		keys.add("设备"+this.separator+"安保与通讯(可视对讲)");
		keys.add("设备"+this.separator+"邮政专用(信报箱)");
		keys.add("设备"+this.separator+"消防(消火栓,消防栓,报警烟感,温感)");
		keys.add("设备"+this.separator+"商业用设备(灯箱,广告)");
			
		keys.add("室内构件");
		keys.add("室内构件"+this.separator+"内墙饰面");
		keys.add("室内构件"+this.separator+"室内地面");	
		keys.add("室内构件"+this.separator+"家具");
		keys.add("室内构件"+this.separator+"洁具");			
		keys.add("室内构件"+this.separator+"隔断");	
		
		keys.add("建筑空间");
		keys.add("建筑空间"+this.separator+"门厅");
		keys.add("建筑空间"+this.separator+"走廊");			
		keys.add("建筑空间"+this.separator+"连桥");
		keys.add("建筑空间"+this.separator+"客房");
		keys.add("建筑空间"+this.separator+"居室");			
		keys.add("建筑空间"+this.separator+"浴室");
		keys.add("建筑空间"+this.separator+"厨房");
		keys.add("建筑空间"+this.separator+"庭院");			
		keys.add("建筑空间"+this.separator+"阳台");
		keys.add("建筑空间"+this.separator+"露台");			
		keys.add("建筑空间"+this.separator+"共享空间");
		keys.add("建筑空间"+this.separator+"室外平台");			
		keys.add("建筑空间"+this.separator+"挑台");
		
		keys.add("其它");
		keys.add("其它"+this.separator+"城市景观");
		keys.add("其它"+this.separator+"城市界面");			
		keys.add("其它"+this.separator+"节能与环保");
		keys.add("其它"+this.separator+"无障碍");
		keys.add("其它"+this.separator+"建筑沙盘");			
		keys.add("其它"+this.separator+"河流");
		keys.add("其它"+this.separator+"港口");			
		keys.add("其它"+this.separator+"海湾");
		keys.add("其它"+this.separator+"竹子");	
		
		// From here on most entries are single-level names. Their type comes only from an exact
		// match in keywordsType, filled below, and a name with no entry is stored with an empty
		// type. For 伦敦 further down, the lookup string is 伦敦 itself and the stored type is
		// country.
		keys.add("007总部");
		keys.add("88 Wood St");
		keys.add("9又4分之3站台");
		// Very short keys like this one are matched in createSearchIndex with LIKE '%aa%', so any
		// doc whose searchcontent contains those two letters anywhere, even inside a longer word,
		// is linked to it. Whether upper-case letters also match depends on the collation of that
		// column.
		keys.add("aa");
		keys.add("Abbey Church");
		keys.add("Allen");
		keys.add("Allen & Overy HQ");
		keys.add("Amanusa");
		keys.add("AOHOTEL");
		keys.add("APPLE STORE");
		keys.add("AQUA TOWER");
		keys.add("Ayodya Resort");
		keys.add("Bali Collection");
		keys.add("Balliol College");
		keys.add("Bank of England");
		keys.add("Barbican Complex");
		keys.add("Bath");
		keys.add("Bicester Village");
		keys.add("Bishops Square");
		keys.add("Blenheim Palace");
		// The Java literal yields three backslashes followed by a quote. addKeywordsData splices
		// the key into a single-quoted SQL literal without escaping it, and the backslashes keep
		// the quote from ending that literal. MySQL reads \\ as one backslash and \' as a quote.
		keys.add("BLOOMINGDALE\\\\\\'S");
		keys.add("British Library");
		keys.add("Broadgate Tower");
		// Both spellings become rows. Because the match is a substring test, every doc linked to
		// the longer Cambridge University is also linked to the shorter Cambridge Universit, while
		// the reverse need not hold.
		keys.add("Cambridge Universit");
		keys.add("Cambridge University");		
		keys.add("Camden");
		keys.add("Canary Whorf");
		keys.add("Circus");
		keys.add("City Hall");
		keys.add("Clore Gallery");
		keys.add("Club Med");
		keys.add("Cologne cathedral");
		keys.add("Conrad Bali");
		keys.add("COOPER UNION");
		keys.add("Cotswolds");
		keys.add("Culture House");
		keys.add("Diana");
		keys.add("Diana Princess of Wales Memorial Fountain");
		keys.add("Diana, Princess of Wales Memorial Fountain");
		keys.add("DOUBLETREE");
		keys.add("Edinburgh Castel");
		keys.add("Edinburgh International Conference Centre");
		keys.add("EMPIRE STATE");
		keys.add("Foster");
		keys.add("Foster BISHOPS");
		keys.add("Foster BISHOPS广场");
		keys.add("Foster 安理国际律师事务所总部 （Allen & Overy HQ）");
		keys.add("Foster 瑞士RE总部大厦");
		keys.add("Four Seasons Ubud");
		keys.add("Grand Hyatte");
		keys.add("Greenwich");
		keys.add("Hard Rock Hotel");
		keys.add("Harris Resort");
		keys.add("Harrods Department Store");
		keys.add("Harvey Nichols");
		keys.add("Holiday inn");
		keys.add("Holliday Inn");
		keys.add("Houses of Parliament");
		keys.add("HYATT");
		keys.add("IMAX");
		keys.add("Imperial College Business School");
		keys.add("Information Center");
		keys.add("Kajane Mua Villa");
		keys.add("Kayumanis Nusa Dua Private Villa & Spa");
		keys.add("Kayumanis Nusa Dua Private Villa Spa");
		keys.add("Kayumanis Ubud");
		keys.add("Kensington Gardens");
		keys.add("King cross railway station");
		keys.add("Kolumba");
		keys.add("KPF");
		keys.add("Ku De Ta");
		keys.add("KUNST");
		keys.add("Kunstmuseum Wolfsburg");
		keys.add("KUNST博物馆");
		keys.add("KUTA");
		keys.add("Kuta Seaview Boutique Resort");
		keys.add("Kuta Seaview Boutique Resort&Spa");
		keys.add("KUTA商业");
		keys.add("Leadenhall Market");
		keys.add("Little Venice");
		keys.add("Lloyd of London");
		keys.add("London");
		keys.add("London Central Mosque");
		keys.add("London Charing Cross-Terry Farrell");
		keys.add("London City Hall");
		keys.add("LUNA2 PRIVATE HOTEL");
		// Written with the same backslashes as the other quoted name above. The stored content
		// therefore keeps one backslash before the apostrophe, and the type lookup removes it to
		// reach the plain spelling.
		keys.add("MACY\\\\\\'S");
		keys.add("Market");
		keys.add("Markets");
		keys.add("MEDIA PRODUCTION CENTER");
		keys.add("MEININGER");
		keys.add("MEININGER Hotel");
		keys.add("Mercure Kuta Hotel");
		keys.add("MI6");
		keys.add("MI6 Building");
		keys.add("MI6大楼");
		keys.add("MIDTOWN");
		keys.add("MIDTOWN中心");
		keys.add("Millennium Bridge");
		keys.add("Millennium Dome");
		keys.add("MOMA");
		keys.add("Museum ludwig");
		keys.add("MUSEUM OF FINE ART");
		keys.add("National Museum of Scotland");
		keys.add("NEW ART MUSEUM");
		keys.add("Nikko");
		keys.add("No 1 poultry");
		keys.add("Notting Hill");
		keys.add("Notting Hill & Portobello Road");
		keys.add("One健身俱乐部");
		keys.add("Overy HQ");
		keys.add("Oxford University");
		keys.add("P&C");
		keys.add("Paddington");
		keys.add("Parish Community Centre and the Holy Ghost Kindergarten");
		keys.add("Paternoster Square");
		keys.add("Phaeno Science Centre");
		keys.add("Portobello Road");		
		keys.add("Princess of Wales Memorial Fountain");
		keys.add("Pump Room");
		keys.add("Purcell Room");
		// Two capital letters only. As a LIKE pattern it links every doc whose searchcontent
		// contains RE anywhere, and under a case-insensitive collation that includes ordinary
		// words such as "there" or "more".
		keys.add("RE");
		keys.add("Regents Canal");
		keys.add("Regents Canal & Little Venice");
		keys.add("Regents Canal&Little Venice");
		keys.add("Regents Park");
		keys.add("Rogers");
		keys.add("Rogers劳埃德大厦");
		keys.add("Roman Baths");
		keys.add("Roman Baths & Pump Room");
		keys.add("Royal Crescent");
		keys.add("Royal Festival Hall");
		keys.add("Royal Opera House");
		keys.add("Scottish Parliament Enric Miralles");
		keys.add("Scottish Parliament-Enric Miralles");
		keys.add("sh");
		keys.add("Shad Thames");
		keys.add("Sheraton Grand Hotel & Spa, Edinburgh");
		keys.add("Sheraton Grand Hotel Spa, Edinburgh");
		keys.add("SHOPPINGMALL");
		keys.add("SIS");
		keys.add("SIS军情6处");
		keys.add("Sofitel");
		keys.add("SOFITEL ACCOR HOTELS & RESORTS");
		keys.add("SOM");
		keys.add("SOM Broadgate");
		keys.add("SOM Broadgate塔（Broadgate Tower）");
		keys.add("SOM总部");
		keys.add("SONY中心");
		keys.add("Spa");
		keys.add("Spitalfields Market");
		keys.add("Spitalfields Markets");
		keys.add("St Pancras railway station");
		keys.add("Stadttor");
		keys.add("Stirling");
		keys.add("Stratford upon Avon");
		keys.add("Stratford-upon-Avon");
		keys.add("Swiss RE Headquaters");
		keys.add("T3");
		keys.add("T3航站楼");
		keys.add("T5");
		keys.add("T5航站楼");
		// The trailing space is part of the key. keywordsType holds the same string with the
		// space, so the exact lookup still gives building, and the LIKE pattern only matches docs
		// where a space follows the name.
		keys.add("Tate Britain ");
		keys.add("Tate Britain & Clore Gallery");
		keys.add("Tate Britain&Clore Gallery");
		keys.add("Tate Morden");
		keys.add("The Bale");
		keys.add("The British Museum");
		keys.add("the church of jesus christ of latter day saints");
		keys.add("the church of jesus christ of latter-day saints");
		keys.add("THE ELYSIAN BOUTIQUE VILLA HOTEL");
		keys.add("THE KIMMEL CENTER");
		keys.add("THE NEW YORK TIMES BUILDING");
		keys.add("The O2");
		keys.add("The O2, Millennium Dome");
		keys.add("the Royal Ballet School bridge");
		keys.add("The Westin");
		keys.add("TIMES SQUARE");
		keys.add("Tjampuhan");
		keys.add("Topographic of Terror");
		keys.add("Tower");		
		keys.add("Tower Bridge");
		keys.add("Trafalgar Square");
		keys.add("Trinity College");
		keys.add("TRUMP TOWER");
		keys.add("Ubud");
		keys.add("Ubud市区");
		keys.add("University of London");
		keys.add("UNIVERSITY OF PENNSYLVANIA");
		keys.add("V & A Museum");
		keys.add("V&A Museum");
		keys.add("Victoria Tower Gardens");
		keys.add("wdl");
		keys.add("web");
		keys.add("wg");
		keys.add("Willis Building");
		keys.add("Windsor & Windsor Castle");
		keys.add("Windsor Windsor Castle");
		keys.add("Woodstock");
		keys.add("xp");
		keys.add("cyf");
		keys.add("ym");
		keys.add("YMCA");		
		keys.add("一家小酒店");
		keys.add("万豪酒店");
		keys.add("世界银行");
		keys.add("世贸遗址");
		keys.add("丘吉尔");
		keys.add("丘吉尔庄园");
		keys.add("东京");
		keys.add("东馆");
		keys.add("中央公园");
		keys.add("中央火车站");
		keys.add("乌尔姆");
		keys.add("事务所");
		keys.add("二战纪念碑");
		keys.add("陈一凡");
		keys.add("亚贝教堂");
		keys.add("亚贝教堂(Abbey Church)");
		keys.add("人物");
		keys.add("介绍");
		keys.add("伊利诺伊");
		keys.add("伊利诺伊工学院");
		keys.add("伊斯兰");
		keys.add("伊斯兰文化中心");
		keys.add("伍德斯托克镇");
		// Also ends in a space, but keywordsType has no entry for this string with or without the
		// space, so its row gets an empty type.
		keys.add("伍德街88号 ");
		keys.add("会议中心");
		keys.add("伦敦");
		keys.add("伦敦塔桥");
		keys.add("伦敦大学");
		keys.add("伦敦市政厅");
		keys.add("伦敦希斯罗机场");
		keys.add("伦敦建筑");
		keys.add("伦敦眼");
		// 住宅 is also the leaf of 建筑类型<breadth>住宅 above, giving two rows with content 住宅 but paths
		// 住宅 and 建筑类型.住宅.
		keys.add("住宅");
		keys.add("住宅街区");
		keys.add("使馆区");
		keys.add("保时捷");
		keys.add("保时捷博物馆");
		keys.add("俱乐部");
		keys.add("假日酒店");
		keys.add("健身俱乐部 ");
		keys.add("克朗楼");
		keys.add("克洛画廊");
		keys.add("公共图书馆");
		keys.add("公园");
		keys.add("公寓");
		keys.add("公寓楼");
		keys.add("公牛队主场");
		keys.add("六本木商业综合体");
		keys.add("其他");
		keys.add("军情6处");
		keys.add("冰球馆");
		keys.add("几个大师作品");
		keys.add("凯悦酒店");
		keys.add("创意市集");
		keys.add("到达");
		keys.add("剑桥");
		keys.add("剑桥大学");
		keys.add("办公楼");
		keys.add("劳埃德");
		keys.add("劳埃德大厦");
		keys.add("勃兰登堡门");
		keys.add("包豪斯博物馆");
		keys.add("区域");
		keys.add("千禧");
		keys.add("千禧公园");
		keys.add("千禧巨蛋");
		keys.add("千禧桥");
		keys.add("千禧穹顶");
		keys.add("华尔街");
		keys.add("华盛顿");
		keys.add("卒姆托");
		keys.add("博塔");
		keys.add("博物馆");
		keys.add("卡姆登");
		keys.add("卡姆登区");
		keys.add("印度尼西亚");
		keys.add("印第安人博物馆");
		keys.add("历史博物馆");
		keys.add("古堡");
		keys.add("古根汉姆博物馆");
		keys.add("古罗马");
		keys.add("古罗马浴场");
		keys.add("古董市集");
		keys.add("同盟");
		keys.add("周边");
		keys.add("周边地区");
		keys.add("哈佛大学");
		keys.add("哈罗德");
		keys.add("哈罗德百货公司");
		keys.add("唯一神派教堂");
		keys.add("商业街");
		keys.add("商场");
		keys.add("商学院");
		keys.add("喜来登");
		keys.add("喜来登酒店");
		keys.add("喜来登酒店One健身俱乐部 ");
		keys.add("喷泉");
		keys.add("园区");
		keys.add("国会大厦");
		keys.add("国家");
		keys.add("国家剧院");
		keys.add("国家博物馆");
		keys.add("国家美术馆东馆");
		keys.add("国家美术馆密斯");
		keys.add("国家美术馆西馆");
		keys.add("国王十字");
		keys.add("国王十字火车站");
		keys.add("国王十字车站");
		keys.add("国际会议中心");
		keys.add("国际律师事务所");
		keys.add("图书馆");
		keys.add("圆形广场");
		keys.add("圣三一学院");
		keys.add("圣保罗");
		keys.add("圣潘克拉斯");
		keys.add("圣潘克拉斯车站");
		keys.add("埃森");
		keys.add("基督教");
		keys.add("基督教科学教会中心");
		keys.add("塑料");
		// One character. The pattern '%塔%' links every doc whose searchcontent contains it
		// anywhere, which covers all docs linked by longer keys containing it such as 塔桥 or 维多利亚塔.
		// 塔 is also the leaf of 建筑类型<breadth>塔 above, so two rows carry this content.
		keys.add("塔");
		keys.add("塔桥");
		keys.add("大众汽车城");
		keys.add("大使馆");
		keys.add("大厦");
		keys.add("大学");
		keys.add("大师住宅1957年");
		keys.add("大教堂");
		keys.add("大楼");
		keys.add("大英博物馆");
		keys.add("大英图书馆");
		keys.add("大都会博物馆");
		keys.add("奔驰");
		keys.add("奔驰博物馆");
		keys.add("妹岛");
		keys.add("威利斯");
		keys.add("威利斯大");
		keys.add("威利斯大厦");
		keys.add("学校");
		keys.add("学生活动中心");
		keys.add("学院");
		keys.add("宁芬堡");
		keys.add("安理");
		keys.add("安理国际律师事务所总部");
		keys.add("宝马");
		keys.add("宝马展示中心");
		keys.add("实验研究楼");
		keys.add("家禽路1号");
		keys.add("宾夕法尼亚大学");
		keys.add("小半岛");
		keys.add("小半岛景区");
		keys.add("小威尼斯");
		keys.add("小广场");
		keys.add("小教堂");
		keys.add("小画廊");
		keys.add("小酒店");
		keys.add("小镇");
		keys.add("展示中心");
		keys.add("州办公楼");
		keys.add("工业区");
		keys.add("工作室");
		keys.add("巴厘岛");
		keys.add("巴塞尔");
		keys.add("巴塞尔街景");
		keys.add("巴斯");
		keys.add("巴比肯");
		keys.add("巴比肯中心");
		keys.add("市区");
		keys.add("市场");
		keys.add("市政厅");
		keys.add("市政厅理查德迈耶");
		keys.add("市集");
		keys.add("布伦海姆宫");
		keys.add("希思罗机场");
		keys.add("希斯罗");
		keys.add("希斯罗机场");
		keys.add("帕丁顿");
		keys.add("帕丁顿区");
		keys.add("帕特诺斯特");
		keys.add("帕特诺斯特广场");
		keys.add("帝国大厦");
		keys.add("帝国大学");
		keys.add("帝国大学商学院");
		keys.add("帝国大学王子花园公寓楼");
		keys.add("平面");
		keys.add("广场");
		keys.add("庄园");
		keys.add("库哈斯");
		// Second single-level 建筑 entry. It gets its own later id, the same content and path as the
		// first, and identical search links.
		keys.add("建筑");
		keys.add("刘子安");
		keys.add("彩色");
		keys.add("德国");
		keys.add("德国总理府邸");
		keys.add("德国议会大厦");
		keys.add("怡安中心");
		keys.add("总理府邸");
		keys.add("总部");
		keys.add("总部大厦");
		keys.add("慕尼黑");
		keys.add("战争");
		keys.add("戴妃");
		keys.add("戴妃纪念喷泉");
		keys.add("扎哈");
		keys.add("扫街");
		keys.add("技术");
		keys.add("拉班");
		keys.add("拉班舞蹈中心");
		keys.add("摄政公园");
		keys.add("摄政运河");
		keys.add("摄政运河小威尼斯");
		keys.add("摩门教");
		keys.add("摩门教小教堂");
		keys.add("政府办公楼圆");
		keys.add("教堂");
		keys.add("文化中心");
		keys.add("斯图加特");
		keys.add("斯图加特其他");
		keys.add("斯图加特美术馆");
		keys.add("斯比菲尔德");
		keys.add("斯比菲尔德创意市集");
		keys.add("斯特拉特福德");
		keys.add("斯特拉福德");
		keys.add("新国会");
		keys.add("新国会议会大厦");
		keys.add("新月楼");
		keys.add("日本");
		keys.add("日本东京MIDTOWN中心");
		keys.add("旧国会大穹顶");
		keys.add("时代广场");
		keys.add("景区");
		keys.add("朝鲜战争纪念碑");
		keys.add("木材");
		keys.add("机场");
		keys.add("杜塞尔多夫");
		keys.add("杰弗逊纪念堂");
		keys.add("林登");
		keys.add("林登市场");
		keys.add("林肯纪念堂");
		keys.add("林肯艺术中心");
		keys.add("柏林");
		keys.add("柏林东部");
		keys.add("柏林中央火车站");
		keys.add("柏林图书馆");
		keys.add("柏林西部");
		keys.add("查令十字车站");
		keys.add("柯伦巴博物馆");
		keys.add("格林尼治");
		keys.add("梅青根");
		keys.add("梅青根奥特来斯");
		keys.add("橡树园");
		keys.add("歌剧院");
		keys.add("比斯特");
		keys.add("比斯特购物村");
		keys.add("水族馆");
		keys.add("汉考克大厦");
		keys.add("沃尔夫斯堡");
		keys.add("沃尔夫斯堡教区社区中心");
		keys.add("沃尔夫斯堡文化中心");
		keys.add("沃尔夫斯堡艺术博物馆");
		keys.add("沙里宁");
		keys.add("沿街其他建筑");
		keys.add("沿途");
		keys.add("法兰克福");
		keys.add("法隆寺宝物馆");
		keys.add("波士顿");
		keys.add("波多贝罗");
		keys.add("波多贝罗古董市集");
		keys.add("波斯坦");
		keys.add("波斯坦广场");
		keys.add("泰特");
		keys.add("泰特不列颠");
		keys.add("泰特现代");
		keys.add("泰特现代艺术馆");
		keys.add("泰特英国美术馆");
		keys.add("洛克菲勒中心");
		keys.add("浴场");
		keys.add("海军码头");
		keys.add("涂料");
		keys.add("混凝土");
		keys.add("混纺");
		keys.add("渔人码头");
		keys.add("温莎");
		keys.add("温莎堡");
		keys.add("温莎小镇");
		keys.add("港口区");
		keys.add("游客中心");
		keys.add("游船");
		keys.add("湖塔大厦");
		keys.add("湖滨公寓");
		keys.add("滑铁卢");
		keys.add("滑铁卢站");
		keys.add("火车站");
		keys.add("火车站及周边");
		keys.add("熨斗大厦");
		keys.add("爱丁堡");
		keys.add("爱丁堡假日酒店");
		keys.add("爱丁堡古堡");
		keys.add("爱丁堡国际会议中心");
		keys.add("爱丁堡建筑");
		keys.add("爱丁堡酒吧");
		keys.add("爱乐音乐厅");
		keys.add("牛津");
		keys.add("牛津大学");
		keys.add("特拉法加");
		keys.add("特拉法加广场");
		keys.add("犹太人");
		keys.add("犹太人博物馆社区中心");
		keys.add("犹太人纪念碑");
		keys.add("犹太人纪念馆");
		keys.add("独立宫");
		keys.add("王子花园");
		keys.add("玛丽娜城");
		keys.add("现代之翼");
		keys.add("现代美术馆");
		keys.add("现代艺术馆");
		keys.add("玻璃");
		keys.add("理查实验研究楼");
		keys.add("理查德迈耶");
		keys.add("瑞士");
		keys.add("瑞士RE总部大厦");
		keys.add("电报大楼");
		keys.add("画廊");
		keys.add("百货公司");
		keys.add("百页");
		keys.add("皇家新月楼");
		keys.add("皇家歌剧院");
		keys.add("皇家节日厅");
		keys.add("皇家芭蕾学校");
		keys.add("皇家音乐厅");
		keys.add("皮亚诺");
		keys.add("盖里");
		keys.add("盖里设计的公寓");
		keys.add("石材");
		keys.add("矿业");
		keys.add("码头");
		keys.add("码头区");
		keys.add("砖");
		keys.add("福斯特");
		keys.add("福斯特事务所");
		keys.add("科学教会中心");
		keys.add("科茨沃尔德");
		keys.add("科隆");
		keys.add("科隆大教堂");
		keys.add("科隆杜塞尔多夫");
		keys.add("科隆火车站");
		keys.add("穹顶");
		// Repeats the earlier single key 立面: a second row with content and path 立面 and a later id,
		// which also receives its own staticfile_list entry.
		keys.add("立面");
		keys.add("站台");
		keys.add("管理学院");
		keys.add("红点设计");
		keys.add("纪念MJ");
		keys.add("纪念喷泉");
		keys.add("纪念碑");
		keys.add("纪念馆");
		keys.add("纽约");
		keys.add("纽约大学");
		keys.add("纽约西格拉姆大厦");
		keys.add("维多利亚");
		keys.add("维多利亚塔");
		keys.add("维多利亚塔花园");
		keys.add("维多利亚阿尔伯特博物馆");
		keys.add("维特拉");
		keys.add("维特拉巴塞尔");
		keys.add("罗比住宅");
		keys.add("羊毛");
		keys.add("美国");
		keys.add("美术馆");
		keys.add("美术馆岛");
		keys.add("美术馆贝聿铭");
		keys.add("考斯沃斯");
		keys.add("耶鲁大学");
		keys.add("联合国");
		keys.add("联邦中心大厦");
		keys.add("联邦监狱");
		keys.add("肯尼迪");
		keys.add("肯尼迪艺术中心");
		keys.add("肯辛顿");
		keys.add("肯辛顿公园");
		keys.add("自由小径");
		keys.add("舞蹈中心");
		keys.add("航空航天博物馆");
		keys.add("航站楼");
		keys.add("船坞区");
		keys.add("艺术研究院新馆");
		keys.add("艺术馆");
		keys.add("艾森");
		keys.add("艾森科隆");
		keys.add("节日厅");
		keys.add("芝加哥");
		keys.add("芝加哥大学");
		keys.add("芝加哥游船");
		keys.add("芝加哥艺术研究院新馆");
		keys.add("芭比肯");
		keys.add("芭蕾学校");
		keys.add("花园");
		keys.add("苏格兰");
		keys.add("苏格兰国家博物馆");
		keys.add("苏格兰议会");
		keys.add("英博");
		keys.add("英国");
		keys.add("英图");
		keys.add("英格兰");
		keys.add("英格兰银行");
		keys.add("荷兰");
		keys.add("荷兰大使馆");
		keys.add("菩提树");
		keys.add("蛇型");
		keys.add("街景");
		keys.add("西尔斯");
		keys.add("西尔斯大厦");
		keys.add("西格拉姆");
		keys.add("西格拉姆大厦");
		keys.add("西点");
		keys.add("西点军校");
		keys.add("西部");
		keys.add("西门子");
		keys.add("西门子论坛");
		keys.add("西门子论坛迈耶");
		keys.add("西馆");
		keys.add("西鲱泰晤士");
		keys.add("议会大厦");
		keys.add("设计");
		keys.add("设计博物馆");
		keys.add("诺丁山");
		keys.add("诺丁山 波多贝罗古董市集");
		keys.add("诺丁山波多贝罗古董市集");
		keys.add("贝利奥尔学院");
		keys.add("贝聿铭");
		keys.add("购物村");
		keys.add("费城");
		keys.add("费城独立宫");
		keys.add("费诺科学中心");
		keys.add("赖特故居");
		keys.add("赫尔佐格");
		keys.add("赫尔佐格商场");
		keys.add("赫尔左格");
		keys.add("越南");
		keys.add("越南战争纪念碑");
		keys.add("趣味");
		keys.add("足球场");
		keys.add("路德维希艺术馆");
		keys.add("路易斯康");
		keys.add("车站");
		keys.add("轮渡");
		keys.add("迈耶");
		keys.add("运河");
		keys.add("连桥");
		keys.add("遮阳");
		// Repeats the single key 部品 added earlier, so 部品 has two rows with identical search links
		// and two staticfile_list entries.
		keys.add("部品");
		keys.add("酒吧");
		keys.add("酒店");
		keys.add("金丝雀");
		keys.add("金丝雀码头区");
		keys.add("金属");
		keys.add("银行");
		keys.add("阿尔伯特");
		keys.add("阿尔伯特博物馆");
		keys.add("阿尔托");
		keys.add("阿尔托教堂");
		keys.add("霍尔");
		keys.add("音乐厅");
		keys.add("餐厅");
		keys.add("鲁尔");
		keys.add("鲁尔区");
		keys.add("麦可考米克学生活动中心");
		keys.add("麻省理工");
		keys.add("周文");
		keys.add("加拿大");
		keys.add("老虎窗");
		// These short words repeat parts of the bracketed 景观 leaf as separate keywords, so a doc
		// mentioning only 桌 is linked here even though it would not match the full bracketed leaf.
		keys.add("桌");
		keys.add("凳");
		keys.add("椅");
		keys.add("垃圾桶");
		keys.add("花池");
		keys.add("空调格栅");
		keys.add("装饰格栅");
		keys.add("遮阳格栅");
		keys.add("景墙");
		keys.add("围墙");
		keys.add("卵石");
		keys.add("水刷石");
		// 石 is contained in 石材, 卵石 and 水刷石 among others, so every doc linked by any key containing
		// it is linked to this one as well.
		keys.add("石");
		keys.add("安保");
		keys.add("通讯");
		keys.add("可视对讲");
		keys.add("邮政");
		keys.add("信报箱");
		keys.add("消防");
		keys.add("消火");
		keys.add("栓消防");
		keys.add("报警烟感");
		keys.add("温感");
		keys.add("标识系统");
		keys.add("指路牌");
		keys.add("标志牌");
		keys.add("社区标志");
		keys.add("楼号");
		keys.add("灯箱");
		// Last key, so its id equals keys.size(). Neither table step uses a fixed count; both loop
		// over whatever the list or the table holds.
		keys.add("广告");
		
		
		// Maps a leaf string to a type. Hashtable compares keys with equals, so 伦敦塔桥 does not pick
		// up the country type of 伦敦. A put for a key already present replaces the earlier value,
		// so a string placed in two groups would keep the type of the later one. The values used
		// are function, country, building, author and architect.
		this.keywordsType.put("会议中心", "function");
		this.keywordsType.put("公共图书馆", "function");
		this.keywordsType.put("商业街", "function");
		this.keywordsType.put("商学院", "function");
		this.keywordsType.put("国家剧院", "function");
		this.keywordsType.put("大使馆", "function");
		this.keywordsType.put("大厦", "function");
		this.keywordsType.put("大学", "function");
		this.keywordsType.put("学生活动中心", "function");
		this.keywordsType.put("学院", "function");
		this.keywordsType.put("小画廊", "function");
		this.keywordsType.put("展示中心", "function");
		this.keywordsType.put("工作室", "function");
		this.keywordsType.put("歌剧院", "function");
		this.keywordsType.put("火车站", "function");
		this.keywordsType.put("画廊", "function");
		this.keywordsType.put("百货公司", "function");
		this.keywordsType.put("纪念馆", "function");
		this.keywordsType.put("航站楼", "function");
		this.keywordsType.put("芭蕾学校", "function");
		this.keywordsType.put("设计博物馆", "function");
		this.keywordsType.put("足球场", "function");
		this.keywordsType.put("音乐厅", "function");
		
		// An entry here takes effect only if some key's last level is exactly this string; an
		// entry that matches no leaf is never looked up.
		this.keywordsType.put("东京", "country");
		this.keywordsType.put("乌尔姆", "country");
		this.keywordsType.put("伦敦", "country");
		this.keywordsType.put("华尔街", "country");
		this.keywordsType.put("华盛顿", "country");
		this.keywordsType.put("卡姆登", "country");
		this.keywordsType.put("圣保罗", "country");
		this.keywordsType.put("埃森", "country");
		this.keywordsType.put("宁芬堡", "country");
		this.keywordsType.put("巴厘岛", "country");
		this.keywordsType.put("巴塞尔", "country");
		this.keywordsType.put("巴斯", "country");
		this.keywordsType.put("巴比肯中心", "country");
		this.keywordsType.put("帕丁顿", "country");
		this.keywordsType.put("帕丁顿区", "country");
		this.keywordsType.put("德国", "country");
		this.keywordsType.put("慕尼黑", "country");
		this.keywordsType.put("日本", "country");
		this.keywordsType.put("林登", "country");
		this.keywordsType.put("柏林", "country");
		this.keywordsType.put("柏林西部", "country");
		this.keywordsType.put("格林尼治", "country");
		this.keywordsType.put("比斯特", "country");
		this.keywordsType.put("波士顿", "country");
		this.keywordsType.put("爱丁堡", "country");
		this.keywordsType.put("瑞士", "country");
		this.keywordsType.put("科隆", "country");
		this.keywordsType.put("纽约", "country");
		this.keywordsType.put("维多利亚", "country");
		this.keywordsType.put("美国", "country");
		this.keywordsType.put("肯尼迪", "country");
		this.keywordsType.put("芝加哥", "country");
		this.keywordsType.put("苏格兰", "country");
		this.keywordsType.put("英国", "country");
		this.keywordsType.put("英格兰", "country");
		this.keywordsType.put("荷兰", "country");
		this.keywordsType.put("诺丁山", "country");
		this.keywordsType.put("费城", "country");
		this.keywordsType.put("越南", "country");
		this.keywordsType.put("鲁尔", "country");
		this.keywordsType.put("鲁尔区", "country");
		this.keywordsType.put("加拿大", "country");
		
		// 海湾 is not a single key; it matches the leaf of 其它<breadth>海湾, so that row is stored with
		// content 海湾, path 其它.海湾 and type building.
		this.keywordsType.put("海湾", "building");
		this.keywordsType.put("007总部", "building");
		this.keywordsType.put("88 Wood St", "building");
		this.keywordsType.put("9又4分之3站台", "building");
		this.keywordsType.put("Abbey Church", "building");
		this.keywordsType.put("Allen", "building");
		this.keywordsType.put("Allen & Overy HQ", "building");
		this.keywordsType.put("Amanusa", "building");
		this.keywordsType.put("AOHOTEL", "building");
		this.keywordsType.put("APPLE STORE", "building");
		this.keywordsType.put("AQUA TOWER", "building");
		this.keywordsType.put("Ayodya Resort", "building");
		this.keywordsType.put("Bali Collection", "building");
		this.keywordsType.put("Balliol College", "building");
		this.keywordsType.put("Bank of England", "building");
		this.keywordsType.put("Barbican Complex", "building");
		this.keywordsType.put("Bath", "building");
		this.keywordsType.put("Bicester Village", "building");
		this.keywordsType.put("Bishops Square", "building");
		this.keywordsType.put("Blenheim Palace", "building");
		this.keywordsType.put("BLOOMINGDALE'S", "building");
		this.keywordsType.put("British Library", "building");
		this.keywordsType.put("Broadgate Tower", "building");
		this.keywordsType.put("Cambridge Universit", "building");
		this.keywordsType.put("Cambridge University", "building");		
		this.keywordsType.put("Camden", "building");
		this.keywordsType.put("Canary Whorf", "building");
		this.keywordsType.put("Circus", "building");
		this.keywordsType.put("City Hall", "building");
		this.keywordsType.put("Clore Gallery", "building");
		this.keywordsType.put("Club Med", "building");
		this.keywordsType.put("Cologne cathedral", "building");
		this.keywordsType.put("Conrad Bali", "building");
		this.keywordsType.put("COOPER UNION", "building");
		this.keywordsType.put("Cotswolds", "building");
		this.keywordsType.put("Culture House", "building");
		this.keywordsType.put("Diana", "building");
		this.keywordsType.put("Diana Princess of Wales Memorial Fountain", "building");
		this.keywordsType.put("Diana, Princess of Wales Memorial Fountain", "building");
		this.keywordsType.put("DOUBLETREE", "building");
		this.keywordsType.put("Edinburgh Castel", "building");
		this.keywordsType.put("Edinburgh International Conference Centre", "building");
		this.keywordsType.put("EMPIRE STATE", "building");
		this.keywordsType.put("Foster", "building");
		this.keywordsType.put("Foster BISHOPS", "building");
		this.keywordsType.put("Foster BISHOPS广场", "building");
		this.keywordsType.put("Foster 安理国际律师事务所总部 （Allen & Overy HQ）", "building");
		this.keywordsType.put("Foster 瑞士RE总部大厦", "building");
		this.keywordsType.put("Four Seasons Ubud", "building");
		this.keywordsType.put("Grand Hyatte", "building");
		this.keywordsType.put("Greenwich", "building");
		this.keywordsType.put("Hard Rock Hotel", "building");
		this.keywordsType.put("Harris Resort", "building");
		this.keywordsType.put("Harrods Department Store", "building");
		this.keywordsType.put("Harvey Nichols", "building");
		this.keywordsType.put("Holiday inn", "building");
		this.keywordsType.put("Holliday Inn", "building");
		this.keywordsType.put("Houses of Parliament", "building");
		this.keywordsType.put("HYATT", "building");
		this.keywordsType.put("IMAX", "building");
		this.keywordsType.put("Imperial College Business School", "building");
		this.keywordsType.put("Information Center", "building");
		this.keywordsType.put("Kajane Mua Villa", "building");
		this.keywordsType.put("Kayumanis Nusa Dua Private Villa & Spa", "building");
		this.keywordsType.put("Kayumanis Nusa Dua Private Villa Spa", "building");
		this.keywordsType.put("Kayumanis Ubud", "building");
		this.keywordsType.put("Kensington Gardens", "building");
		this.keywordsType.put("King cross railway station", "building");
		this.keywordsType.put("Kolumba", "building");
		this.keywordsType.put("KPF", "building");
		this.keywordsType.put("Ku De Ta", "building");
		this.keywordsType.put("KUNST", "building");
		this.keywordsType.put("Kunstmuseum Wolfsburg", "building");
		this.keywordsType.put("KUNST博物馆", "building");
		this.keywordsType.put("KUTA", "building");
		this.keywordsType.put("Kuta Seaview Boutique Resort", "building");
		this.keywordsType.put("Kuta Seaview Boutique Resort&Spa", "building");
		this.keywordsType.put("KUTA商业", "building");
		this.keywordsType.put("Leadenhall Market", "building");
		this.keywordsType.put("Little Venice", "building");
		this.keywordsType.put("Lloyd of London", "building");
		// Types are per exact string: London here is building, while 伦敦 above is country, and
		// neither lookup affects the other.
		this.keywordsType.put("London", "building");
		this.keywordsType.put("London Central Mosque", "building");
		this.keywordsType.put("London Charing Cross-Terry Farrell", "building");
		this.keywordsType.put("London City Hall", "building");
		this.keywordsType.put("LUNA2 PRIVATE HOTEL", "building");
		this.keywordsType.put("MACY'S", "building");
		this.keywordsType.put("Market", "building");
		this.keywordsType.put("Markets", "building");
		this.keywordsType.put("MEDIA PRODUCTION CENTER", "building");
		this.keywordsType.put("MEININGER", "building");
		this.keywordsType.put("MEININGER Hotel", "building");
		this.keywordsType.put("Mercure Kuta Hotel", "building");
		this.keywordsType.put("MI6", "building");
		this.keywordsType.put("MI6 Building", "building");
		this.keywordsType.put("MI6大楼", "building");
		this.keywordsType.put("MIDTOWN", "building");
		this.keywordsType.put("MIDTOWN中心", "building");
		this.keywordsType.put("Millennium Bridge", "building");
		this.keywordsType.put("Millennium Dome", "building");
		this.keywordsType.put("MOMA", "building");
		this.keywordsType.put("Museum ludwig", "building");
		this.keywordsType.put("MUSEUM OF FINE ART", "building");
		this.keywordsType.put("National Museum of Scotland", "building");
		this.keywordsType.put("NEW ART MUSEUM", "building");
		this.keywordsType.put("Nikko", "building");
		this.keywordsType.put("No 1 poultry", "building");
		this.keywordsType.put("Notting Hill", "building");
		this.keywordsType.put("Notting Hill & Portobello Road", "building");
		this.keywordsType.put("One健身俱乐部", "building");
		this.keywordsType.put("Overy HQ", "building");
		this.keywordsType.put("Oxford University", "building");
		this.keywordsType.put("P&C", "building");
		this.keywordsType.put("Paddington", "building");
		this.keywordsType.put("Parish Community Centre and the Holy Ghost Kindergarten", "building");
		this.keywordsType.put("Paternoster Square", "building");
		this.keywordsType.put("Phaeno Science Centre", "building");
		this.keywordsType.put("Portobello Road", "building");		
		this.keywordsType.put("Princess of Wales Memorial Fountain", "building");
		this.keywordsType.put("Pump Room", "building");
		this.keywordsType.put("Purcell Room", "building");
		this.keywordsType.put("RE", "building");
		this.keywordsType.put("Regents Canal", "building");
		this.keywordsType.put("Regents Canal & Little Venice", "building");
		this.keywordsType.put("Regents Canal&Little Venice", "building");
		this.keywordsType.put("Regents Park", "building");
		this.keywordsType.put("Rogers", "building");
		this.keywordsType.put("Rogers劳埃德大厦", "building");
		this.keywordsType.put("Roman Baths", "building");
		this.keywordsType.put("Roman Baths & Pump Room", "building");
		this.keywordsType.put("Royal Crescent", "building");
		this.keywordsType.put("Royal Festival Hall", "building");
		this.keywordsType.put("Royal Opera House", "building");
		this.keywordsType.put("Scottish Parliament Enric Miralles", "building");
		this.keywordsType.put("Scottish Parliament-Enric Miralles", "building");
		this.keywordsType.put("sh", "building");
		this.keywordsType.put("Shad Thames", "building");
		this.keywordsType.put("Sheraton Grand Hotel & Spa, Edinburgh", "building");
		this.keywordsType.put("Sheraton Grand Hotel Spa, Edinburgh", "building");
		this.keywordsType.put("SHOPPINGMALL", "building");
		this.keywordsType.put("SIS", "building");
		this.keywordsType.put("SIS军情6处", "building");
		this.keywordsType.put("Sofitel", "building");
		this.keywordsType.put("SOFITEL ACCOR HOTELS & RESORTS", "building");
		this.keywordsType.put("SOM", "building");
		this.keywordsType.put("SOM Broadgate", "building");
		this.keywordsType.put("SOM Broadgate塔（Broadgate Tower）", "building");
		this.keywordsType.put("SOM总部", "building");
		this.keywordsType.put("SONY中心", "building");
		this.keywordsType.put("Spa", "building");
		this.keywordsType.put("Spitalfields Market", "building");
		this.keywordsType.put("Spitalfields Markets", "building");
		this.keywordsType.put("St Pancras railway station", "building");
		this.keywordsType.put("Stadttor", "building");
		this.keywordsType.put("Stirling", "building");
		this.keywordsType.put("Stratford upon Avon", "building");
		this.keywordsType.put("Stratford-upon-Avon", "building");
		this.keywordsType.put("Swiss RE Headquaters", "building");
		this.keywordsType.put("T3", "building");
		this.keywordsType.put("T3航站楼", "building");
		this.keywordsType.put("T5", "building");
		this.keywordsType.put("T5航站楼", "building");
		this.keywordsType.put("Tate Britain ", "building");
		this.keywordsType.put("Tate Britain & Clore Gallery", "building");
		this.keywordsType.put("Tate Britain&Clore Gallery", "building");
		this.keywordsType.put("Tate Morden", "building");
		this.keywordsType.put("The Bale", "building");
		this.keywordsType.put("The British Museum", "building");
		this.keywordsType.put("the church of jesus christ of latter day saints", "building");
		this.keywordsType.put("the church of jesus christ of latter-day saints", "building");
		this.keywordsType.put("THE ELYSIAN BOUTIQUE VILLA HOTEL", "building");
		this.keywordsType.put("THE KIMMEL CENTER", "building");
		this.keywordsType.put("THE NEW YORK TIMES BUILDING", "building");
		this.keywordsType.put("The O2", "building");
		this.keywordsType.put("The O2, Millennium Dome", "building");
		this.keywordsType.put("the Royal Ballet School bridge", "building");
		this.keywordsType.put("The Westin", "building");
		this.keywordsType.put("TIMES SQUARE", "building");
		this.keywordsType.put("Tjampuhan", "building");
		this.keywordsType.put("Topographic of Terror", "building");
		this.keywordsType.put("Tower", "building");		
		this.keywordsType.put("Tower Bridge", "building");
		this.keywordsType.put("Trafalgar Square", "building");
		this.keywordsType.put("Trinity College", "building");
		this.keywordsType.put("TRUMP TOWER", "building");
		this.keywordsType.put("Ubud", "building");
		this.keywordsType.put("Ubud市区", "building");
		this.keywordsType.put("University of London", "building");
		this.keywordsType.put("UNIVERSITY OF PENNSYLVANIA", "building");
		this.keywordsType.put("V & A Museum", "building");
		this.keywordsType.put("V&A Museum", "building");
		this.keywordsType.put("Victoria Tower Gardens", "building");
		this.keywordsType.put("wdl", "building");
		this.keywordsType.put("web", "building");
		this.keywordsType.put("wg", "building");
		this.keywordsType.put("Willis Building", "building");
		this.keywordsType.put("Windsor & Windsor Castle", "building");
		this.keywordsType.put("Windsor Windsor Castle", "building");
		this.keywordsType.put("YMCA", "building");		
		this.keywordsType.put("一家小酒店", "building");
		this.keywordsType.put("万豪酒店", "building");
		this.keywordsType.put("世界银行", "building");
		this.keywordsType.put("丘吉尔", "building");
		this.keywordsType.put("丘吉尔庄园", "building");
		this.keywordsType.put("中央公园", "building");
		this.keywordsType.put("亚贝教堂", "building");
		this.keywordsType.put("亚贝教堂(Abbey Church)", "building");
		this.keywordsType.put("伊利诺伊", "building");
		this.keywordsType.put("伊利诺伊工学院", "building");
		this.keywordsType.put("伊斯兰文化中心", "building");
		this.keywordsType.put("伦敦塔桥", "building");
		this.keywordsType.put("伦敦大学", "building");
		this.keywordsType.put("伦敦市政厅", "building");
		this.keywordsType.put("伦敦希斯罗机场", "building");
		this.keywordsType.put("保时捷博物馆", "building");
		this.keywordsType.put("假日酒店", "building");
		this.keywordsType.put("六本木商业综合体", "building");
		this.keywordsType.put("冰球馆", "building");
		this.keywordsType.put("凯悦酒店", "building");
		this.keywordsType.put("剑桥", "building");
		this.keywordsType.put("剑桥大学", "building");
		this.keywordsType.put("劳埃德", "building");
		this.keywordsType.put("劳埃德大厦", "building");
		this.keywordsType.put("勃兰登堡门", "building");
		this.keywordsType.put("包豪斯博物馆", "building");
		this.keywordsType.put("千禧", "building");
		this.keywordsType.put("千禧公园", "building");
		this.keywordsType.put("千禧巨蛋", "building");
		this.keywordsType.put("印度尼西亚", "building");
		this.keywordsType.put("印第安人博物馆", "building");
		this.keywordsType.put("古堡", "building");
		this.keywordsType.put("古根汉姆博物馆", "building");
		this.keywordsType.put("古罗马", "building");
		this.keywordsType.put("古罗马浴场", "building");
		this.keywordsType.put("哈佛大学", "building");
		this.keywordsType.put("哈罗德百货公司", "building");
		this.keywordsType.put("喜来登酒店", "building");
		this.keywordsType.put("喜来登酒店One健身俱乐部 ", "building");
		this.keywordsType.put("园区", "building");
		this.keywordsType.put("国会大厦", "building");
		this.keywordsType.put("国家博物馆", "building");
		this.keywordsType.put("国家美术馆东馆", "building");
		this.keywordsType.put("国家美术馆密斯", "building");
		this.keywordsType.put("国家美术馆西馆", "building");
		this.keywordsType.put("国王十字火车站", "building");
		this.keywordsType.put("圆形广场", "building");
		this.keywordsType.put("圣三一学院", "building");
		this.keywordsType.put("圣潘克拉斯", "building");
		this.keywordsType.put("圣潘克拉斯车站", "building");
		this.keywordsType.put("基督教科学教会中心", "building");
		this.keywordsType.put("大众汽车城", "building");
		this.keywordsType.put("大英博物馆", "building");
		this.keywordsType.put("大英图书馆", "building");
		this.keywordsType.put("大都会博物馆", "building");
		this.keywordsType.put("奔驰博物馆", "building");
		this.keywordsType.put("威利斯大厦", "building");
		this.keywordsType.put("安理国际律师事务所总部", "building");
		this.keywordsType.put("宝马展示中心", "building");
		this.keywordsType.put("宾夕法尼亚大学", "building");
		this.keywordsType.put("巴比肯", "building");
		this.keywordsType.put("市集", "building");
		this.keywordsType.put("布伦海姆宫", "building");
		this.keywordsType.put("希思罗机场", "building");
		this.keywordsType.put("希斯罗机场", "building");
		this.keywordsType.put("帕特诺斯特广场", "building");
		this.keywordsType.put("帝国大厦", "building");
		this.keywordsType.put("帝国大学", "building");
		this.keywordsType.put("帝国大学商学院", "building");
		this.keywordsType.put("德国总理府邸", "building");
		this.keywordsType.put("怡安中心", "building");
		this.keywordsType.put("戴妃纪念喷泉", "building");
		this.keywordsType.put("拉班舞蹈中心", "building");
		this.keywordsType.put("摄政公园", "building");
		this.keywordsType.put("摄政运河", "building");
		this.keywordsType.put("摩门教", "building");
		this.keywordsType.put("摩门教小教堂", "building");
		this.keywordsType.put("斯图加特其他", "building");
		this.keywordsType.put("斯图加特美术馆", "building");
		this.keywordsType.put("斯比菲尔德", "building");
		this.keywordsType.put("新国会", "building");
		this.keywordsType.put("新国会议会大厦", "building");
		this.keywordsType.put("日本东京MIDTOWN中心", "building");
		this.keywordsType.put("旧国会大穹顶", "building");
		this.keywordsType.put("朝鲜战争纪念碑", "building");
		this.keywordsType.put("杜塞尔多夫", "building");
		this.keywordsType.put("杰弗逊纪念堂", "building");
		this.keywordsType.put("林登市场", "building");
		this.keywordsType.put("林肯纪念堂", "building");
		this.keywordsType.put("林肯艺术中心", "building");
		this.keywordsType.put("柏林东部", "building");
		this.keywordsType.put("柏林中央火车站", "building");
		this.keywordsType.put("柏林图书馆", "building");
		this.keywordsType.put("查令十字车站", "building");
		this.keywordsType.put("柯伦巴博物馆", "building");
		this.keywordsType.put("汉考克大厦", "building");
		this.keywordsType.put("沃尔夫斯堡", "building");
		this.keywordsType.put("沃尔夫斯堡教区社区中心", "building");
		this.keywordsType.put("沃尔夫斯堡文化中心", "building");
		this.keywordsType.put("沃尔夫斯堡艺术博物馆", "building");
		this.keywordsType.put("法兰克福", "building");
		this.keywordsType.put("法隆寺宝物馆", "building");
		this.keywordsType.put("波多贝罗", "building");
		this.keywordsType.put("波斯坦广场", "building");
		this.keywordsType.put("泰特现代", "building");
		this.keywordsType.put("泰特现代艺术馆", "building");
		this.keywordsType.put("湖塔大厦", "building");
		this.keywordsType.put("湖滨公寓", "building");
		this.keywordsType.put("滑铁卢", "building");
		this.keywordsType.put("熨斗大厦", "building");
		this.keywordsType.put("爱丁堡假日酒店", "building");
		this.keywordsType.put("爱丁堡古堡", "building");
		this.keywordsType.put("爱丁堡国际会议中心", "building");
		this.keywordsType.put("爱丁堡建筑", "building");
		this.keywordsType.put("爱丁堡酒吧", "building");
		this.keywordsType.put("爱乐音乐厅", "building");
		this.keywordsType.put("牛津大学", "building");
		this.keywordsType.put("特拉法加广场", "building");
		this.keywordsType.put("犹太人博物馆社区中心", "building");
		this.keywordsType.put("犹太人纪念碑", "building");
		this.keywordsType.put("理查实验研究楼", "building");
		this.keywordsType.put("瑞士RE总部大厦", "building");
		this.keywordsType.put("电报大楼", "building");
		this.keywordsType.put("皇家新月楼", "building");
		this.keywordsType.put("皇家歌剧院", "building");
		this.keywordsType.put("皇家节日厅", "building");
		this.keywordsType.put("皇家芭蕾学校", "building");
		this.keywordsType.put("皇家音乐厅", "building");
		this.keywordsType.put("福斯特事务所", "building");
		this.keywordsType.put("科隆大教堂", "building");
		this.keywordsType.put("科隆火车站", "building");
		this.keywordsType.put("纽约大学", "building");
		this.keywordsType.put("纽约西格拉姆大厦", "building");
		this.keywordsType.put("维多利亚塔", "building");
		this.keywordsType.put("维多利亚塔花园", "building");
		this.keywordsType.put("维多利亚阿尔伯特博物馆", "building");
		this.keywordsType.put("维特拉巴塞尔", "building");
		this.keywordsType.put("考斯沃斯", "building");
		this.keywordsType.put("耶鲁大学", "building");
		this.keywordsType.put("联邦中心大厦", "building");
		this.keywordsType.put("联邦监狱", "building");
		this.keywordsType.put("肯尼迪艺术中心", "building");
		this.keywordsType.put("肯辛顿公园", "building");
		this.keywordsType.put("艺术研究院新馆", "building");
		this.keywordsType.put("芝加哥大学", "building");
		this.keywordsType.put("芝加哥艺术研究院新馆", "building");
		this.keywordsType.put("苏格兰国家博物馆", "building");
		this.keywordsType.put("英格兰银行", "building");
		this.keywordsType.put("荷兰大使馆", "building");
		this.keywordsType.put("西尔斯大厦", "building");
		this.keywordsType.put("西格拉姆", "building");
		this.keywordsType.put("西格拉姆大厦", "building");
		this.keywordsType.put("西点", "building");
		this.keywordsType.put("西点军校", "building");
		this.keywordsType.put("西门子论坛", "building");
		this.keywordsType.put("西鲱泰晤士", "building");
		this.keywordsType.put("设计", "building");
		this.keywordsType.put("诺丁山 波多贝罗古董市集", "building");
		this.keywordsType.put("诺丁山波多贝罗古董市集", "building");
		this.keywordsType.put("贝利奥尔学院", "building");
		this.keywordsType.put("费城独立宫", "building");
		this.keywordsType.put("费诺科学中心", "building");
		this.keywordsType.put("赖特故居", "building");
		this.keywordsType.put("赫尔佐格商场", "building");
		this.keywordsType.put("越南战争纪念碑", "building");
		this.keywordsType.put("路德维希艺术馆", "building");
		this.keywordsType.put("阿尔伯特博物馆", "building");
		this.keywordsType.put("阿尔托", "building");
		this.keywordsType.put("阿尔托教堂", "building");
		
		// The four author entries and the eleven architect entries below are read the same way as
		// the rest: each must equal a key's last level exactly to be used.
		this.keywordsType.put("cyf", "author");
		this.keywordsType.put("陈一凡", "author");
		this.keywordsType.put("刘子安", "author");
		this.keywordsType.put("周文", "author");
		
		this.keywordsType.put("几个大师作品", "architect");		
		this.keywordsType.put("卒姆托", "architect");
		this.keywordsType.put("妹岛", "architect");
		this.keywordsType.put("库哈斯", "architect");
		this.keywordsType.put("扎哈", "architect");
		this.keywordsType.put("沙里宁", "architect");
		this.keywordsType.put("皮亚诺", "architect");
		this.keywordsType.put("盖里", "architect");
		this.keywordsType.put("贝聿铭", "architect");
		this.keywordsType.put("路易斯康", "architect");
		this.keywordsType.put("迈耶", "architect");
		Log.infoMessage("build data finished.");
	}
	
	/**
	 * Writes one keywords row per non-null entry of keys, in list order. Each row gets id index +
	 * 1, the leaf as content, the dot-joined path as path_content, and the leaf's type from
	 * keywordsType or an empty string. Statements are built by concatenation, so whatever
	 * characters a key holds reach the SQL as written.
	 */
	private void addKeywordsData()
	{
		Log.infoMessage("add keywords data");
		// Emptied first because ids are fixed by list position, so rows left from a previous run
		// would carry the same ids as this run's rows.
		this.dbp.executeRaw("TRUNCATE `keywords`");
		String content;
		String[] items;
		Object keywordType;
		String insertSql;
		for (int i = 0; i < this.keys.size(); ++i)
		{
			String key = (String)this.keys.get(i);
			// The list built in the constructor holds no null, but a null entry would be skipped
			// and its id i + 1 left unused, so later ids would still match their positions.
			if (key != null)
			{
				// Example: 立面<breadth>墙面<breadth>踢脚 gives [立面, 墙面, 踢脚]; a key without the
				// separator gives a one-element array holding the whole key.
				items = key.split(this.separator);
				content = "";
				// Puts a dot before each level. For the example the loop yields .立面.墙面.踢脚, and the
				// leading dot is cut off after the type lookup.
				for (int j = 0; j < items.length; ++j)
				{
					content = new StringBuffer(String.valueOf(content)).append(".").append(items[j]).toString();
				}
				// Only the last level decides the type. For "x<breadth>y" this looks up "y", never
				// "x". The type table holds the plain spelling, so a key's escaping backslashes are
				// dropped for the lookup: "MACY\\\'S" finds "MACY'S".
				keywordType = this.keywordsType.get(items[items.length - 1].replace("\\", ""));
				// An unmatched leaf gets an empty string instead of null, because concatenating
				// null would write the text null into the type column.
				if (null == keywordType)
				{
					keywordType = "";
				}
				// Removes the dot added before the first level; every key in the list has at least
				// one level, so the dot is there to remove.
				content = content.substring(1);
				// Column order: id from the position, content with only the leaf, path_content
				// with the full dotted path, and type with the looked-up value. A key at index 4
				// becomes id 5, and 立面<breadth>墙面<breadth>踢脚 would be stored as '踢脚', '立面.墙面.踢脚',
				// ''.
				insertSql = new StringBuffer("insert into `keywords`(id,content,path_content,type) values(").append(i + 1).append(", '").append(items[items.length - 1]).append("', '").append(content).append("','").append(keywordType).append("')").toString();
				try
				{
					// A failing insert is printed and the loop goes on. The id it would have used
					// stays unused, and later rows keep their index-based ids.
					this.dbp.executeUpdate(insertSql, null);
				}
				catch(Exception e)
				{
					// Reported through printStackTrace rather than Log, and the keyword is left
					// out of the table. createSearchIndex reads the table, so that keyword then
					// gets no search links and no staticfile_list row.
					e.printStackTrace();
				}
			}
		}		
	}
	
	/**
	 * Rebuilds searchindex and staticfile_list from the keywords table as it stands. It runs one
	 * insert-select per keyword row, then overwrites every frequency, and then regenerates one
	 * staticfile_list row per keyword.
	 */
	private void createSearchIndex()
	{
		Log.infoMessage("create searchIndex");
		// Emptied so the insert-selects below start from nothing; every row this method adds is
		// recreated from keywords and doc on each run.
		this.dbp.executeRaw("TRUNCATE `searchindex`");
		
		String content,sql,code,insertSql; 
		DataTable dt;
		DataRow dr;
		// Reads the table rather than the in-memory list, so it sees exactly what addKeywordsData
		// managed to insert. There is no ORDER BY, so row order is up to the database, which only
		// affects the order of the inserts.
		sql = "select * from keywords";
		dt = this.dbp.executeQuery(sql, null);
		
		for (int i = 0; i < dt.size(); ++i)
		{
			dr = dt.getRow(i);
			// The id is read as text and placed between quotes in the insert, so keywords_id
			// receives it as a string literal that the database converts to the column's type.
			code = dr.getString("id");
			
			// content is the leaf stored by addKeywordsData, not the dotted path, so rows sharing
			// a leaf produce the same pattern. It goes through ConvertString.convertSingleQuotes
			// before being placed between the quotes of the LIKE pattern.
			content = ConvertString.convertSingleQuotes(dr.getString("content"));
			content = content.replaceAll("\\'", "\\'");
			// Inserts one searchindex row for each doc whose searchcontent contains the leaf
			// anywhere. type is taken from the doc row, not from the keyword, and frequency starts
			// at 0. A doc matching ten keywords gets ten rows, and a keyword matching no doc adds
			// none.
			insertSql = new StringBuffer("insert into searchindex(keywords_id,docid,type,frequency) select '").append(code).append("',id,`type`,0 from doc where searchcontent like '%").append(content).append("%'").toString();
			// There is no catch here, unlike the insert in addKeywordsData, so an exception from
			// this call ends the method: later keywords are not indexed and the frequency and
			// staticfile_list steps do not run.
			this.dbp.executeUpdate(insertSql, null);
						
		}
		Log.infoMessage("Update searchindex.frequency");
		// Replaces the 0 written above with a random whole number for every row. RAND() lies in
		// [0, 1), times 1000 gives [0, 1000), and ROUND makes it 0 to 1000: 0.4567 gives 456.7,
		// then 457. The values differ on each run.
		this.dbp.executeUpdate("UPDATE `searchindex` SET `frequency`=ROUND(RAND() *1000)", null);
		
		Log.infoMessage("update staticfileList");
		// Emptied and refilled from keywords, so it lists exactly the keyword rows present now,
		// whatever it held before.
		this.dbp.executeRaw("TRUNCATE `staticfile_list`");
		// One row per keyword row: for id 12 the name is SYS_DOC_LIST_12, targetname is
		// 12/12.json, params is 12, type is sys_doclist, mark is the current time from now() and
		// result is empty. As ids follow list positions, moving a key in the list changes these
		// names and targets.
		this.dbp.executeUpdate("insert into staticfile_list(name,targetname,params,`type`,mark,result)select CONCAT('SYS_DOC_LIST_',id),CONCAT(id,'/',id,'.json'),id,'sys_doclist',now(),'' from keywords", null);
	}
	
	/**
	 * Entry point and the only place that creates the object; command-line arguments are not read.
	 */
	public static void main(String[] args)
	{
		// The constructor loads configuration, obtains the provider and builds both in-memory
		// structures before either table step runs.
		ConvertOldSearchContentData coscd = new ConvertOldSearchContentData();
		// Writes the in-memory keys to the keywords table, then indexes the docs from that table.
		coscd.addKeywordsData();
		coscd.createSearchIndex();
		// Reached only if neither step throws; failed keyword inserts do not stop the run, since
		// addKeywordsData catches them.
		Log.infoMessage("All finished.");
		
	}

}
