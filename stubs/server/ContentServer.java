/*
 * Stand-in for the app's content server, which can't be had here: a small JDK HTTP server on
 * 127.0.0.1:8091 that answers the action paths the app posts, computed from the made-up records in
 * content.json beside this file and from the request's form parameters. Answers are JSONP, wrapped
 * in the request's jsoncallback, in the shape the app's parsers read.
 */
package server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.spec.X509EncodedKeySpec;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;
import java.util.function.Function;

import javax.crypto.Cipher;

public class ContentServer {

	public static final int PORT = 8091;

	/** The public half of the key pair whose private half the app holds (AppsUtils.decryptKey). */
	static final String PUBLIC_KEY = "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQDn2iSM+RGVpvvTe5Y7mdQuioAOZkHublXTBf7fjG+S9bvVZ/X+1n8mw+FI9t8n5dy9/RmPEIusHLx9GZqbc+uh9QhGss3UbFOuJ1bwGqrMmoU5gDgwtX/9W/8pyLppZ/ViGjw2i8T+1WWDlv4VVdVlg3fBHAYt6QldyuWy+s8bmwIDAQAB";

	static final File HOME = new File("stubs/server");

	final JSONObject data;
	final Map<String, Function<Map<String, String>, Object>> actions = new HashMap<>();
	HttpServer http;

	public ContentServer() throws IOException {
		data = JSON.parseObject(new String(Files.readAllBytes(new File(HOME, "content.json").toPath()), "UTF-8"));
		actions.put("mctab_getAlipayBusinessByProject.action", this::account);
		actions.put("tabs_getPhotoInfoTabList.action", this::photoInfoList);
		actions.put("tabs_getPhotoInfoTab.action", this::photoInfo);
		actions.put("tabs_getInformationAdvertList.action", this::informationAdverts);
		actions.put("tabs_getInformationList.action", this::informationList);
		actions.put("tabs_getInformationCommentList.action", this::informationComments);
		actions.put("tabs_getBranchList.action", this::branchList);
		actions.put("tabs_getBranch.action", this::branch);
		actions.put("tabs_getBranchCategory.action", this::branchCategories);
		actions.put("tabs_getBranchRegion.action", this::branchRegions);
		actions.put("tabs_getBranchSite.action", this::branchSite);
		actions.put("tabs_getPhotoInfoTabCategoryList.action", this::photoInfoCategories);
		actions.put("tabs_getPhotoInfoTabFromL2ToL1.action", this::photoInfoCategoryList);
		actions.put("tabs_getProductCategory.action", this::productCategories);
		actions.put("tabs_getProductCondition.action", this::productConditions);
		actions.put("tabs_getProductList.action", this::productList);
		actions.put("tabs_getProductDetail.action", this::productDetail);
		actions.put("tabs_getTransportCost.action", this::transportCost);
		actions.put("tabs_getShareLink.action", this::shareLink);
		actions.put("tabs_getCommentList.action", this::commentList);
		actions.put("tabs_addComment.action", this::addComment);
		actions.put("tabs_getShopDetail.action", this::shopDetail);
		actions.put("infotab_getCategoryL1.action", this::level3FirstCategories);
		actions.put("tabs_getPhotoInfoTabCategoryFromL1toL2.action", this::level3SecondCategories);
		actions.put("tabs_getIndexDetail3.action", this::homeDetail);
		actions.put("tabs_getProdPage.action", this::productPage);
		actions.put("tabs_searchProduct.action", this::productSearch);
	}

	public ContentServer start() throws IOException {
		http = HttpServer.create(new InetSocketAddress("127.0.0.1", PORT), 0);
		http.createContext("/", this::handle);
		http.start();
		return this;
	}

	public void stop() {
		http.stop(0);
	}

	void handle(HttpExchange exchange) throws IOException {
		String path = exchange.getRequestURI().getPath();
		String action = path.substring(path.lastIndexOf('/') + 1);
		byte[] body;
		int status = 200;
		Function<Map<String, String>, Object> handler = actions.get(action);
		File file = new File(HOME, path);
		if (handler != null) {
			Map<String, String> params = form(exchange);
			String callback = params.get("jsoncallback");
			String json = JSON.toJSONString(handler.apply(params));
			body = (callback == null ? json : callback + "(" + json + ")").getBytes("UTF-8");
		} else if (path.startsWith("/pictures/") && file.isFile()) {
			body = Files.readAllBytes(file.toPath());
		} else {
			status = 404;
			body = new byte[0];
		}
		exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
		OutputStream out = exchange.getResponseBody();
		out.write(body);
		out.close();
	}

	static Map<String, String> form(HttpExchange exchange) throws IOException {
		InputStream in = exchange.getRequestBody();
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		byte[] buffer = new byte[4096];
		int n;
		while ((n = in.read(buffer)) != -1) {
			bytes.write(buffer, 0, n);
		}
		String query = exchange.getRequestURI().getRawQuery();
		String text = bytes.toString("UTF-8") + (query == null ? "" : "&" + query);
		Map<String, String> params = new HashMap<>();
		for (String pair : text.split("&")) {
			int eq = pair.indexOf('=');
			if (eq > 0) {
				params.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
			}
		}
		return params;
	}

	/** The share account of the posted projectId, its WeChat app id RSA-encrypted; none for an unknown project. */
	Object account(Map<String, String> params) {
		for (Object item : data.getJSONArray("accounts")) {
			JSONObject account = (JSONObject) item;
			if (account.getString("projectId").equals(params.get("projectId"))) {
				JSONObject answer = (JSONObject) account.clone();
				answer.put("appWechatAppId", encrypt(account.getString("appWechatAppId")));
				return answer;
			}
		}
		return null;
	}

	/** Every field of a photo-info record, as the app's PageInfors reads them; absent ones answer "". */
	static final String[] PHOTO_INFO_FIELDS = { "URL", "actor", "appId", "briefDescription", "categoryCode",
			"categoryText", "country", "currency", "customizetabId", "date", "detailDescription", "director",
			"dataLable", "id", "isNew", "merchantId", "modifyTime", "phone", "picture1", "picture2", "price",
			"rating1", "rating1Lable", "rating2", "rating2Lable", "showDate", "subCategory", "subCategoryText",
			"title", "type", "unit", "sharePic", "shareLink" };

	static final int PAGE_SIZE = 10;

	/** A record in full: each field present, pictures as addresses on this server. */
	static JSONObject photoInfoRecord(JSONObject item) {
		JSONObject record = new JSONObject(true);
		for (String field : PHOTO_INFO_FIELDS) {
			String value = item.getString(field);
			if (value != null && (field.startsWith("picture") || field.equals("sharePic"))) {
				value = picture(value);
			}
			record.put(field, value == null ? "" : value);
		}
		return record;
	}

	/** Page "current" (PAGE_SIZE a page) of the given records, with the total count. */
	static JSONObject page(JSONArray records, Map<String, String> params) {
		int current = Math.max(1, Integer.parseInt(params.getOrDefault("current", "1")));
		JSONObject answer = new JSONObject(true);
		answer.put("current", current);
		answer.put("pageSize", PAGE_SIZE);
		answer.put("count", records.size());
		JSONArray pageList = new JSONArray();
		for (int i = (current - 1) * PAGE_SIZE; i < Math.min(records.size(), current * PAGE_SIZE); i++) {
			pageList.add(records.get(i));
		}
		answer.put("pageList", pageList);
		return answer;
	}

	/** The photo-info records of the posted customizeTabId, paged. */
	Object photoInfoList(Map<String, String> params) {
		JSONArray records = new JSONArray();
		for (Object item : data.getJSONArray("photoInfos")) {
			if (((JSONObject) item).getString("customizetabId").equals(params.get("customizeTabId"))) {
				records.add(photoInfoRecord((JSONObject) item));
			}
		}
		return page(records, params);
	}

	/** The photo-info record whose id is the posted tabContentId; none for an unknown id. */
	Object photoInfo(Map<String, String> params) {
		JSONObject item = record("photoInfos", params.get("tabContentId"));
		return item == null ? null : photoInfoRecord(item);
	}

	static String encrypt(String text) {
		try {
			PublicKey key = KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(Base64.getDecoder().decode(PUBLIC_KEY)));
			Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
			cipher.init(Cipher.ENCRYPT_MODE, key);
			return Base64.getEncoder().encodeToString(cipher.doFinal(text.getBytes("UTF-8")));
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	/** The records of data[key] whose field equals value, their pictures as addresses on this server. */
	JSONArray informationRecords(String key, String field, String value) {
		JSONArray records = new JSONArray();
		for (Object item : data.getJSONArray(key)) {
			JSONObject record = (JSONObject) ((JSONObject) item).clone();
			if (record.getString(field).equals(value)) {
				for (String picture : new String[] { "picture1", "pic" }) {
					if (record.containsKey(picture)) {
						record.put(picture, picture(record.getString(picture)));
					}
				}
				records.add(record);
			}
		}
		return records;
	}

	/** The adverts of the posted customizeTabId, paged. */
	Object informationAdverts(Map<String, String> params) {
		return page(informationRecords("informationAdverts", "customizetabId", params.get("customizeTabId")), params);
	}

	/** The information entries of the posted customizeTabId, of the posted categoryId when one is given, paged. */
	Object informationList(Map<String, String> params) {
		JSONArray records = informationRecords("informations", "customizetabId", params.get("customizeTabId"));
		String category = params.getOrDefault("categoryId", "");
		if (!category.isEmpty()) {
			records.removeIf(record -> !category.equals(((JSONObject) record).getString("categoryId")));
		}
		return page(records, params);
	}

	/** The stored comments on the entry whose id is the posted tabContentId, paged. */
	Object informationComments(Map<String, String> params) {
		return page(informationRecords("informationComments", "infoId", params.get("tabContentId")), params);
	}

	/** A merchant as SQPageInfo reads it, its picture as an address on this server. */
	static JSONObject branchRecord(JSONObject item) {
		JSONObject record = (JSONObject) item.clone();
		record.put("picture1", picture(item.getString("picture1")));
		return record;
	}

	static final String[] BRANCH_FILTERS = { "categoryCode", "subCategoryCode", "provinceId", "districtId" };

	/**
	 * The merchants of the posted customizeTabId that match each posted filter (category, second category,
	 * province, district, a keyword in the name), adverts first, paged.
	 */
	Object branchList(Map<String, String> params) {
		JSONArray records = new JSONArray();
		for (Object item : data.getJSONArray("branches")) {
			JSONObject branch = (JSONObject) item;
			boolean match = branch.getString("customizetabId").equals(params.get("customizeTabId"))
					&& branch.getString("title").contains(params.getOrDefault("keyword", ""));
			for (String filter : BRANCH_FILTERS) {
				match &= !params.containsKey(filter) || params.get(filter).equals(branch.getString(filter));
			}
			if (match) {
				records.add(branchRecord(branch));
			}
		}
		records.sort(java.util.Comparator.comparing(record -> !((JSONObject) record).getBooleanValue("isAdvertisement")));
		return page(records, params);
	}

	/** The record of data[key] whose id is id; null for an unknown id. */
	JSONObject record(String key, String id) {
		for (Object item : data.getJSONArray(key)) {
			if (((JSONObject) item).getString("id").equals(id)) {
				return (JSONObject) item;
			}
		}
		return null;
	}

	/** The merchant whose id is the posted branchId; none for an unknown id. */
	Object branch(Map<String, String> params) {
		JSONObject branch = record("branches", params.get("branchId"));
		return branch == null ? null : branchRecord(branch);
	}

	/** The merchant categories of the posted customizeTabId, each with its second-level ones. */
	Object branchCategories(Map<String, String> params) {
		JSONArray categories = new JSONArray();
		for (Object item : data.getJSONArray("branchCategories")) {
			if (((JSONObject) item).getString("customizetabId").equals(params.get("customizeTabId"))) {
				categories.add(item);
			}
		}
		JSONObject answer = new JSONObject();
		answer.put("categoryList", categories);
		return answer;
	}

	/** The provinces, with their districts, where the posted customizeTabId has merchants. */
	Object branchRegions(Map<String, String> params) {
		JSONArray provinces = new JSONArray();
		for (Object item : data.getJSONArray("provinces")) {
			String province = ((JSONObject) item).getString("provinceId");
			for (Object branch : data.getJSONArray("branches")) {
				if (province.equals(((JSONObject) branch).getString("provinceId"))
						&& ((JSONObject) branch).getString("customizetabId").equals(params.get("customizeTabId"))) {
					provinces.add(item);
					break;
				}
			}
		}
		JSONObject answer = new JSONObject();
		answer.put("provinceList", provinces);
		return answer;
	}

	/** The web page of the merchant whose id is branchId: HTML, sent as it is (JSONAware), not as JSON. */
	Object branchSite(Map<String, String> params) {
		JSONObject branch = record("branches", params.get("branchId"));
		if (branch == null) {
			return null;
		}
		String html = "<html><body><h1>" + branch.getString("title") + "</h1><p>" + branch.getString("address")
				+ "</p><p>" + branch.getString("phone") + "</p></body></html>";
		return (com.alibaba.fastjson.JSONAware) () -> html;
	}

	/** The categories of the posted customizeTabId, paged; each with its id as its code too, and its picture. */
	Object photoInfoCategories(Map<String, String> params) {
		JSONArray records = new JSONArray();
		for (Object item : data.getJSONArray("photoInfoCategories")) {
			JSONObject category = (JSONObject) item;
			if (category.getString("customizetabId").equals(params.get("customizeTabId"))) {
				JSONObject record = new JSONObject(true);
				record.put("id", category.getString("id"));
				record.put("code", category.getString("id"));
				record.put("title", category.getString("title"));
				record.put("picture1", picture(category.getString("picture1")));
				records.add(record);
			}
		}
		return page(records, params);
	}

	/** The photo-info records of the posted customizeTabId and categoryId, paged. */
	Object photoInfoCategoryList(Map<String, String> params) {
		JSONArray records = new JSONArray();
		for (Object item : data.getJSONArray("photoInfos")) {
			JSONObject record = (JSONObject) item;
			if (record.getString("customizetabId").equals(params.get("customizeTabId"))
					&& params.getOrDefault("categoryId", "").equals(record.getString("categoryId"))) {
				records.add(photoInfoRecord(record));
			}
		}
		return page(records, params);
	}

	static String picture(String name) {
		return "http://127.0.0.1:" + PORT + "/pictures/" + name;
	}

	/** The product categories of the posted customizeTabId under parentCode (none or empty: the first level). */
	Object productCategories(Map<String, String> params) {
		JSONArray list = new JSONArray();
		for (Object item : data.getJSONArray("productCategories")) {
			JSONObject record = (JSONObject) ((JSONObject) item).clone();
			if (record.getString("customizeTabId").equals(params.get("customizeTabId"))
					&& record.getString("parentCode").equals(params.getOrDefault("parentCode", ""))) {
				record.put("picture", picture(record.getString("picture")));
				list.add(record);
			}
		}
		JSONObject answer = new JSONObject();
		answer.put("categoryList", list);
		return answer;
	}

	/** The attribute conditions of the posted categoryCode. */
	Object productConditions(Map<String, String> params) {
		JSONArray list = new JSONArray();
		for (Object item : data.getJSONArray("productConditions")) {
			if (((JSONObject) item).getString("categoryCode").equals(params.get("categoryCode"))) {
				list.add(item);
			}
		}
		JSONObject answer = new JSONObject();
		answer.put("conditionList", list);
		return answer;
	}

	/** The products of the posted categoryCode having every posted attribute value (conditionValues, comma separated), paged. */
	Object productList(Map<String, String> params) {
		String wanted = params.getOrDefault("conditionValues", "");
		JSONArray records = new JSONArray();
		for (Object item : data.getJSONArray("products")) {
			JSONObject product = (JSONObject) item;
			boolean match = product.getString("categoryCode").equals(params.get("categoryCode"));
			for (String value : wanted.split(",")) {
				match &= value.isEmpty() || java.util.Arrays.asList(product.getString("attributes").split(",")).contains(value);
			}
			if (match) {
				JSONObject record = new JSONObject(true);
				record.put("id", product.getString("id"));
				record.put("title", product.getString("productName"));
				record.put("price", product.getString("price"));
				record.put("currency", product.getString("currency"));
				record.put("picture1", picture(product.getString("pictures").split(",")[0]));
				records.add(record);
			}
		}
		return page(records, params);
	}

	/** The product whose id is posted, its pictures as addresses; none for an unknown id. */
	Object productDetail(Map<String, String> params) {
		JSONObject product = record("products", params.get("id"));
		if (product == null) {
			return null;
		}
		JSONObject record = (JSONObject) product.clone();
		JSONArray pictures = new JSONArray();
		for (String name : product.getString("pictures").split(",")) {
			pictures.add(picture(name));
		}
		record.put("pictures", pictures);
		return record;
	}

	/** Freight of the posted product to cityName: code 1 and the fee for a city the table holds, else code 0. */
	Object transportCost(Map<String, String> params) {
		JSONObject answer = new JSONObject();
		Integer fee = data.getJSONObject("productFreight").getInteger(params.getOrDefault("cityName", ""));
		answer.put("code", record("products", params.get("id")) == null || fee == null ? "0" : "1");
		if (fee != null) {
			answer.put("fee", fee);
		}
		return answer;
	}

	/** The share link of the posted product id. */
	Object shareLink(Map<String, String> params) {
		JSONObject answer = new JSONObject();
		if (record("products", params.get("id")) != null) {
			answer.put("shareLink", "http://127.0.0.1:" + PORT + "/share/product/" + params.get("id"));
		}
		return answer;
	}

	/** Comments posted while the stand-in runs, after the ones in the data. */
	final JSONArray postedComments = new JSONArray();

	/** The comments of the posted product id, newest first, paged. */
	Object commentList(Map<String, String> params) {
		JSONArray records = new JSONArray();
		JSONArray all = new JSONArray();
		all.addAll(data.getJSONArray("productComments"));
		all.addAll(postedComments);
		for (int i = all.size() - 1; i >= 0; i--) {
			JSONObject comment = all.getJSONObject(i);
			if (comment.getString("productId").equals(params.get("id"))) {
				JSONObject record = (JSONObject) comment.clone();
				String pic = comment.getString("pic");
				record.put("pic", pic.isEmpty() || pic.startsWith("http") ? pic : picture(pic));
				records.add(record);
			}
		}
		return page(records, params);
	}

	/**
	 * Keeps a non-empty comment on a known product; a posted picture (imgData, Base64 JPEG) is
	 * served from then on at /commentPictures/N.jpg. Code 1 when kept, else 0.
	 */
	Object addComment(Map<String, String> params) {
		JSONObject answer = new JSONObject();
		String text = params.getOrDefault("comment", "").trim();
		if (text.isEmpty() || record("products", params.get("id")) == null) {
			answer.put("code", "0");
			return answer;
		}
		JSONObject comment = new JSONObject(true);
		comment.put("productId", params.get("id"));
		comment.put("comment", text);
		comment.put("createDate", java.time.LocalDate.now().toString());
		comment.put("pic", "");
		String imgData = params.get("imgData");
		if (imgData != null && !imgData.isEmpty()) {
			final byte[] bytes = Base64.getMimeDecoder().decode(imgData);
			String path = "/commentPictures/" + (postedComments.size() + 1) + ".jpg";
			http.createContext(path, exchange -> {
				exchange.sendResponseHeaders(200, bytes.length);
				exchange.getResponseBody().write(bytes);
				exchange.close();
			});
			comment.put("pic", "http://127.0.0.1:" + PORT + path);
		}
		postedComments.add(comment);
		answer.put("code", "1");
		return answer;
	}

	/**
	 * The shop whose id is posted, its pictures (picArr) as addresses, and its products (productList): each
	 * of the shop's entries joined with its product record for name, price and first picture; none for an unknown id.
	 */
	Object shopDetail(Map<String, String> params) {
		JSONObject shop = record("shops", params.get("id"));
		if (shop == null) {
			return null;
		}
		JSONObject record = (JSONObject) shop.clone();
		JSONArray pictures = new JSONArray();
		for (String name : ((String) record.remove("pictures")).split(",")) {
			pictures.add(picture(name));
		}
		record.put("picArr", pictures);
		JSONArray products = new JSONArray();
		for (Object entry : (JSONArray) record.remove("products")) {
			JSONObject row = (JSONObject) ((JSONObject) entry).clone();
			JSONObject product = record("products", row.getString("id"));
			row.put("productName", product.getString("productName"));
			row.put("price", product.getString("price"));
			row.put("currency", product.getString("currency"));
			JSONObject image = new JSONObject();
			image.put("imageURL", picture(product.getString("pictures").split(",")[0]));
			JSONArray images = new JSONArray();
			images.add(image);
			row.put("productImageVOList", images);
			products.add(row);
		}
		record.put("productList", products);
		return record;
	}

	/** The level-3 categories of the posted customizeTabId whose parent is parentCode ("": the first level). */
	JSONArray level3Categories(Map<String, String> params, String parentCode) {
		JSONArray records = new JSONArray();
		for (Object item : data.getJSONArray("photoInfoLevel3Categories")) {
			JSONObject category = (JSONObject) item;
			if (category.getString("customizetabId").equals(params.get("customizeTabId"))
					&& category.getString("parentCode").equals(parentCode)) {
				records.add(category);
			}
		}
		return records;
	}

	/** The first-level categories of the posted customizeTabId, paged. */
	Object level3FirstCategories(Map<String, String> params) {
		return page(level3Categories(params, ""), params);
	}

	/** The second-level categories under the posted categoryCode, paged. */
	Object level3SecondCategories(Map<String, String> params) {
		return page(level3Categories(params, params.getOrDefault("categoryCode", "")), params);
	}


	/** A product as the home page's ProductList reads it. */
	JSONObject homeProduct(JSONObject product) {
		JSONObject record = new JSONObject(true);
		record.put("id", product.getString("id"));
		record.put("productName", product.getString("productName"));
		record.put("price", product.getString("price"));
		record.put("currency", product.getString("currency"));
		record.put("picture", picture(product.getString("pictures").split(",")[0]));
		return record;
	}

	/** The products of the product tab customizeTabId (those in its categories), as the home page reads them. */
	JSONArray tabProducts(String customizeTabId) {
		java.util.Set<String> codes = new java.util.HashSet<>();
		for (Object item : data.getJSONArray("productCategories")) {
			if (((JSONObject) item).getString("customizeTabId").equals(customizeTabId)) {
				codes.add(((JSONObject) item).getString("code"));
			}
		}
		JSONArray records = new JSONArray();
		for (Object item : data.getJSONArray("products")) {
			if (codes.contains(((JSONObject) item).getString("categoryCode"))) {
				records.add(homeProduct((JSONObject) item));
			}
		}
		return records;
	}

	/**
	 * The home page of the posted projectId: banners, product classes, hot sales and advertised products (the
	 * products named in data.home), recommended branches and branches (shop records), and the first page
	 * of the product tab's products; nothing for another project.
	 */
	Object homeDetail(Map<String, String> params) {
		JSONObject home = data.getJSONObject("home");
		JSONObject answer = new JSONObject(true);
		if (!home.getString("projectId").equals(params.get("projectId"))) {
			return answer;
		}
		JSONArray advertisements = new JSONArray();
		for (Object item : home.getJSONArray("advertisements")) {
			JSONObject advertisement = (JSONObject) ((JSONObject) item).clone();
			advertisement.put("photoimage", picture(advertisement.getString("photoimage")));
			advertisements.add(advertisement);
		}
		answer.put("advertisements", advertisements);
		JSONArray classes = new JSONArray();
		for (Object item : data.getJSONArray("productCategories")) {
			JSONObject category = (JSONObject) ((JSONObject) item).clone();
			if (home.getJSONArray("productClass").contains(category.getString("code"))) {
				category.put("picture", picture(category.getString("picture")));
				classes.add(category);
			}
		}
		answer.put("productClass", classes);
		for (String[] list : new String[][] { { "hotSale", "hotSaleList" }, { "advertiseProducts", "advertiseProducts" } }) {
			JSONArray products = new JSONArray();
			for (Object id : home.getJSONArray(list[0])) {
				products.add(homeProduct(record("products", (String) id)));
			}
			answer.put(list[1], products);
		}
		for (String[] list : new String[][] { { "recommendBranches", "recommendBranchInfoList" }, { "branches", "branchInfoList" } }) {
			JSONArray branches = new JSONArray();
			for (Object id : home.getJSONArray(list[0])) {
				branches.add(homeShop((String) id));
			}
			answer.put(list[1], branches);
		}
		Map<String, String> first = new HashMap<>();
		answer.put("productList", page(tabProducts(home.getString("productTabId")), first).getJSONArray("pageList"));
		return answer;
	}

	/** Page "current" of the products of the posted customizeTabId, as the home page reads them. */
	Object productPage(Map<String, String> params) {
		JSONObject answer = new JSONObject();
		answer.put("productList", page(tabProducts(params.get("customizeTabId")), params).getJSONArray("pageList"));
		return answer;
	}

	/** Every product whose name holds the posted keyword, as product lists read them. */
	Object productSearch(Map<String, String> params) {
		JSONArray records = new JSONArray();
		for (Object item : data.getJSONArray("products")) {
			JSONObject product = (JSONObject) item;
			if (product.getString("productName").contains(params.getOrDefault("keyword", ""))) {
				JSONObject record = new JSONObject(true);
				record.put("id", product.getString("id"));
				record.put("title", product.getString("productName"));
				record.put("price", product.getString("price"));
				record.put("currency", product.getString("currency"));
				record.put("picture1", picture(product.getString("pictures").split(",")[0]));
				records.add(record);
			}
		}
		JSONObject answer = new JSONObject(true);
		answer.put("count", records.size());
		answer.put("pageList", records);
		return answer;
	}

	/** A shop as the home page's branch rows read it (SQPageInfo): id, title, first picture, address, phone. */
	JSONObject homeShop(String id) {
		JSONObject shop = record("shops", id);
		if (shop == null) {
			return null;
		}
		JSONObject record = new JSONObject(true);
		record.put("id", id);
		record.put("title", shop.getString("name"));
		record.put("picture1", picture(shop.getString("pictures").split(",")[0]));
		record.put("address", shop.getString("address"));
		record.put("phone", shop.getString("tel"));
		return record;
	}
}
