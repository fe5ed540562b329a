package com.fenronex.server;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Delivery address endpoints (api-common/v1/user/...Delivery...). Each user's addresses are kept
 * here; a user with addresses has exactly one default (the first added takes it; it passes on when
 * the default is deleted or unticked). Lists put the default first, then the newest. Area names
 * come from the app's own area table (province.json, the areas of its picker).
 */
final class AddressApi {

    static final int PAGE_SIZE = 10;

    /** One address, with the field names of the app's DeliveryEntity. */
    static final class Address {
        long deliveryId;
        String receiverName;
        String receiverPhone;
        String areaId;
        String areaFullName;
        String deliveryAddress;
        boolean isDefault;
    }

    /** A node of the area table: province, city or district. */
    private static final class Area {
        String areaId;
        String areaName;
        List<Area> children;
    }

    private final Store store;
    /** District id -> province, city and district names run together, as the app's picker shows them. */
    private final Map<String, String> districts = new HashMap<>();
    /** User id -> that user's addresses, oldest first. */
    private final Map<String, List<Address>> byUser = new HashMap<>();
    private long lastId = 40000;

    private AddressApi(Store store) {
        this.store = store;
        try (Reader in = new InputStreamReader(AddressApi.class.getResourceAsStream("/province.json"), StandardCharsets.UTF_8)) {
            for (Area province : BackendServer.GSON.fromJson(in, Area[].class)) {
                for (Area city : province.children) {
                    for (Area district : city.children) {
                        districts.put(district.areaId, province.areaName + city.areaName + district.areaName);
                    }
                }
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** Registers the endpoints; the returned api finds addresses for other endpoints (orders). */
    static AddressApi register(BackendServer server, Store store) {
        AddressApi api = new AddressApi(store);
        server.route("GET", "api-common/v1/user/getDeliveryList", api::getDeliveryList);
        server.route("POST", "api-common/v1/user/addDelivery", api::addDelivery);
        server.route("POST", "api-common/v1/user/editDelivery", api::editDelivery);
        server.route("POST", "api-common/v1/user/delDelivery", api::delDelivery);
        server.route("GET", "api-common/v1/user/getDelivery", api::getDelivery);
        return api;
    }

    private List<Address> addresses(User user) {
        return byUser.computeIfAbsent(user.id(), id -> new ArrayList<>());
    }

    /** The user's addresses in list order: the default first, then newest first. */
    private List<Address> ordered(User user) {
        List<Address> list = new ArrayList<>(addresses(user));
        Collections.reverse(list);
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).isDefault) {
                list.add(0, list.remove(i));
            }
        }
        return list;
    }

    /** pageIndex (from 1): one page of the user's addresses and their total. */
    private Reply getDeliveryList(ApiRequest request) {
        User user = UserApi.loggedIn(store, request);
        int page;
        try {
            page = Integer.parseInt(request.query("pageIndex"));
        } catch (NumberFormatException e) {
            throw new ApiException(400, "pageIndex 不是数字: " + request.query("pageIndex"));
        }
        List<Address> all = ordered(user);
        int from = Math.min(Math.max(page - 1, 0) * PAGE_SIZE, all.size());
        List<Address> list = all.subList(from, Math.min(from + PAGE_SIZE, all.size()));
        System.out.println("    user " + user.id() + ": page " + page + " of addresses, " + list.size() + " of " + all.size());
        Map<String, Object> data = new HashMap<>();
        data.put("list", list);
        data.put("total", all.size());
        return Reply.ok("获取成功", data);
    }

    /** receiverName, receiverPhone, areaId, deliveryAddress, isDefault ("1" ticks it as the default). */
    private Reply addDelivery(ApiRequest request) {
        User user = UserApi.loggedIn(store, request);
        Address address = new Address();
        fill(address, request);
        address.deliveryId = ++lastId;
        if ("1".equals(request.field("isDefault")) || addresses(user).isEmpty()) {
            makeDefault(user, address);
        }
        addresses(user).add(address);
        System.out.println("    user " + user.id() + " added address " + address.deliveryId + " (" + address.areaFullName
                + address.deliveryAddress + ")" + (address.isDefault ? ", the default" : ""));
        return Reply.ok("添加成功", address);
    }

    /** deliveryId and the fields of addDelivery; unticking the default passes it to the newest other address. */
    private Reply editDelivery(ApiRequest request) {
        User user = UserApi.loggedIn(store, request);
        Address address = find(user, request.field("deliveryId"));
        fill(address, request);
        if ("1".equals(request.field("isDefault"))) {
            makeDefault(user, address);
        } else if (address.isDefault && newestOther(user, address) != null) {
            makeDefault(user, newestOther(user, address));
        }
        System.out.println("    user " + user.id() + " edited address " + address.deliveryId + (address.isDefault ? ", the default" : ""));
        return Reply.ok("修改成功", String.valueOf(address.deliveryId));
    }

    /** deliveryId; a deleted default passes to the newest address left. data stays null: the app declares a raw BaseResponse. */
    private Reply delDelivery(ApiRequest request) {
        User user = UserApi.loggedIn(store, request);
        Address address = find(user, request.field("deliveryId"));
        Address next = newestOther(user, address);
        addresses(user).remove(address);
        if (address.isDefault && next != null) {
            makeDefault(user, next);
        }
        System.out.println("    user " + user.id() + " deleted address " + address.deliveryId + ", " + addresses(user).size() + " left");
        return Reply.ok("删除成功", null);
    }

    /** The user's default address; data null when the user has none. */
    private Reply getDelivery(ApiRequest request) {
        User user = UserApi.loggedIn(store, request);
        List<Address> list = ordered(user);
        Address address = list.isEmpty() ? null : list.get(0);
        System.out.println("    user " + user.id() + ": default address " + (address == null ? "none" : address.deliveryId));
        return Reply.ok("获取成功", address);
    }

    /** The user's address with this id; 404 when the user has none such. */
    Address find(User user, String deliveryId) {
        for (Address a : addresses(user)) {
            if (String.valueOf(a.deliveryId).equals(deliveryId)) {
                return a;
            }
        }
        throw new ApiException(404, "收货地址不存在");
    }

    /** Checks and copies the form fields into the address. */
    private void fill(Address address, ApiRequest request) {
        String name = request.field("receiverName");
        String phone = request.field("receiverPhone");
        String area = districts.get(request.field("areaId"));
        String detail = request.field("deliveryAddress");
        if (name == null || name.trim().isEmpty()) {
            throw new ApiException(400, "请输入姓名");
        } else if (phone == null || !phone.matches("1[3-9]\\d{9}")) {
            throw new ApiException(400, "请输入正确的手机号");
        } else if (area == null) {
            throw new ApiException(400, "请选择城市地区");
        } else if (detail == null || detail.trim().isEmpty()) {
            throw new ApiException(400, "请输入详细地址");
        }
        address.receiverName = name;
        address.receiverPhone = phone;
        address.areaId = request.field("areaId");
        address.areaFullName = area;
        address.deliveryAddress = detail;
    }

    /** Makes the address the user's one default. */
    private void makeDefault(User user, Address address) {
        for (Address a : addresses(user)) {
            a.isDefault = false;
        }
        address.isDefault = true;
    }

    /** The newest of the user's addresses other than the given one, or null. */
    private Address newestOther(User user, Address address) {
        for (Address a : ordered(user)) {
            if (a != address) {
                return a;
            }
        }
        return null;
    }
}
