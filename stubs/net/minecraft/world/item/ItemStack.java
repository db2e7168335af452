// Stand-in for Minecraft's ItemStack: an item, a count, damage and data components.
package net.minecraft.world.item;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;
import java.util.function.Consumer;
import java.util.function.Supplier;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import net.minecraft.core.Holder;
import net.minecraft.core.HolderLookup;
import net.minecraft.core.component.DataComponentMap;
import net.minecraft.core.component.DataComponentType;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.NbtOps;
import net.minecraft.nbt.Tag;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.tags.TagKey;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.item.crafting.RecipeType;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.ItemEnchantments;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.Level;
import net.neoforged.neoforge.capabilities.ItemCapability;

import org.jetbrains.annotations.Nullable;

public final class ItemStack {
    public static final ItemStack EMPTY = new ItemStack((Item) null, 0, new LinkedHashMap<>());

    /** {"id", "count", "damage" (if any), "components" (changes from the item's defaults)}, like save(). */
    public static final Codec<ItemStack> CODEC = Codec.of(ItemStack::encodePlain, ItemStack::decodePlain);
    public static final Codec<ItemStack> STRICT_CODEC = CODEC;
    /** Like CODEC, but an empty stack is written as an empty map (and read back from one). */
    public static final Codec<ItemStack> OPTIONAL_CODEC = Codec.of(
            stack -> stack.isEmpty() ? new LinkedHashMap<String, Object>() : encodePlain(stack),
            data -> data instanceof Map<?, ?> map && !map.containsKey("id") ? EMPTY : decodePlain(data));
    public static final Codec<ItemStack> SINGLE_ITEM_CODEC =
            BuiltInRegistries.ITEM.byNameCodec().xmap(item -> new ItemStack(item), ItemStack::getItem);

    public static final StreamCodec<RegistryFriendlyByteBuf, ItemStack> OPTIONAL_STREAM_CODEC = new StreamCodec<>() {
        @Override
        public ItemStack decode(RegistryFriendlyByteBuf buf) {
            return readStack(buf);
        }

        @Override
        public void encode(RegistryFriendlyByteBuf buf, ItemStack stack) {
            writeStack(buf, stack);
        }
    };
    public static final StreamCodec<RegistryFriendlyByteBuf, ItemStack> STREAM_CODEC = new StreamCodec<>() {
        @Override
        public ItemStack decode(RegistryFriendlyByteBuf buf) {
            ItemStack stack = readStack(buf);
            if (stack.isEmpty()) {
                throw new IllegalStateException("Empty ItemStack not allowed");
            }
            return stack;
        }

        @Override
        public void encode(RegistryFriendlyByteBuf buf, ItemStack stack) {
            if (stack.isEmpty()) {
                throw new IllegalStateException("Empty ItemStack not allowed");
            }
            writeStack(buf, stack);
        }
    };
    public static final StreamCodec<RegistryFriendlyByteBuf, List<ItemStack>> OPTIONAL_LIST_STREAM_CODEC = listOf(OPTIONAL_STREAM_CODEC);

    @Nullable
    private final Item item;
    private int count;
    private int damage;
    private final Map<DataComponentType<?>, Object> components;

    public ItemStack(ItemLike item) {
        this(item, 1);
    }

    public ItemStack(ItemLike item, int count) {
        this(item == null ? null : item.asItem(), count, item == null ? new LinkedHashMap<>() : new LinkedHashMap<>(item.asItem().prototype));
    }

    private ItemStack(@Nullable Item item, int count, Map<DataComponentType<?>, Object> components) {
        this.item = item;
        this.count = count;
        this.components = components;
    }

    // --- identity and count ---

    public boolean isEmpty() {
        return this == EMPTY || item == null || item == Items.AIR || count <= 0;
    }

    public Item getItem() {
        return isEmpty() ? Items.AIR : item;
    }

    public Holder<Item> getItemHolder() {
        return getItem().builtInRegistryHolder();
    }

    public boolean is(Item other) {
        return getItem() == other;
    }

    public boolean is(TagKey<Item> tag) {
        return getItem().builtInRegistryHolder().is(tag);
    }

    public boolean is(Holder<Item> holder) {
        return getItem() == holder.value();
    }

    public int getCount() {
        return isEmpty() ? 0 : count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void limitSize(int max) {
        if (!isEmpty() && count > max) {
            count = max;
        }
    }

    public void grow(int amount) {
        setCount(count + amount);
    }

    public void shrink(int amount) {
        grow(-amount);
    }

    public void consume(int amount, @Nullable LivingEntity entity) {
        if (!(entity instanceof Player player && player.hasInfiniteMaterials())) {
            shrink(amount);
        }
    }

    public ItemStack split(int amount) {
        int taken = Math.min(amount, getCount());
        ItemStack part = copyWithCount(taken);
        shrink(taken);
        return part;
    }

    public ItemStack copyAndClear() {
        if (isEmpty()) {
            return EMPTY;
        }
        ItemStack copy = copy();
        setCount(0);
        return copy;
    }

    public ItemStack copy() {
        if (isEmpty()) {
            return EMPTY;
        }
        ItemStack copy = new ItemStack(item, count, new LinkedHashMap<>(components));
        copy.damage = damage;
        return copy;
    }

    public ItemStack copyWithCount(int count) {
        if (isEmpty()) {
            return EMPTY;
        }
        ItemStack copy = copy();
        copy.setCount(count);
        return copy;
    }

    public int getMaxStackSize() {
        return isEmpty() ? 64 : getItem().getMaxStackSize(this);
    }

    public boolean isStackable() {
        return getMaxStackSize() > 1 && (!isDamageableItem() || !isDamaged());
    }

    // --- damage ---

    public boolean isDamageableItem() {
        // Unlike Minecraft, this stub ignores the unbreakable component and takes the maximum from
        // the item, not from the stack's max damage component.
        return !isEmpty() && getItem().getMaxDamage(this) > 0;
    }

    public boolean isDamaged() {
        return isDamageableItem() && damage > 0;
    }

    public int getDamageValue() {
        return damage;
    }

    public void setDamageValue(int damage) {
        // Minecraft also caps the value at the maximum damage; this stub only raises negative
        // values to 0.
        this.damage = Math.max(0, damage);
    }

    public int getMaxDamage() {
        return isEmpty() ? 0 : getItem().getMaxDamage(this);
    }

    /** Adds damage; when it reaches the maximum the stack breaks (shrinks by one) and onBreak runs. */
    public void hurtAndBreak(int amount, ServerLevel level, @Nullable ServerPlayer player, Consumer<Item> onBreak) {
        hurtAndBreakInternal(amount, player, onBreak);
    }

    public void hurtAndBreak(int amount, ServerLevel level, @Nullable LivingEntity entity, Consumer<Item> onBreak) {
        hurtAndBreakInternal(amount, entity, onBreak);
    }

    public void hurtAndBreak(int amount, LivingEntity entity, EquipmentSlot slot) {
        if (entity.level().isClientSide) {
            return;
        }
        hurtAndBreakInternal(amount, entity, brokenItem -> entity.onEquippedItemBroken(brokenItem, slot));
    }

    private void hurtAndBreakInternal(int amount, @Nullable LivingEntity entity, Consumer<Item> onBreak) {
        // Unlike Minecraft, this stub ignores the level, so enchantments such as Unbreaking do not
        // reduce the damage, fires no durability trigger, and sets damage back to 0 once the stack
        // breaks.
        if (!isDamageableItem() || amount <= 0) {
            return;
        }
        if (entity instanceof Player player && player.hasInfiniteMaterials()) {
            return;
        }
        int newDamage = damage + amount;
        setDamageValue(newDamage);
        if (newDamage >= getMaxDamage()) {
            Item broken = getItem();
            shrink(1);
            onBreak.accept(broken);
            damage = 0;
        }
    }

    // --- components ---

    @SuppressWarnings("unchecked")
    @Nullable
    public <T> T get(DataComponentType<? extends T> type) {
        return (T) components.get(type);
    }

    @Nullable
    public <T> T get(Supplier<? extends DataComponentType<? extends T>> type) {
        return get(type.get());
    }

    public <T> T getOrDefault(DataComponentType<? extends T> type, T defaultValue) {
        T value = get(type);
        return value != null ? value : defaultValue;
    }

    public <T> T getOrDefault(Supplier<? extends DataComponentType<? extends T>> type, T defaultValue) {
        return getOrDefault(type.get(), defaultValue);
    }

    public boolean has(DataComponentType<?> type) {
        return components.containsKey(type);
    }

    public boolean has(Supplier<? extends DataComponentType<?>> type) {
        return has(type.get());
    }

    @SuppressWarnings("unchecked")
    @Nullable
    public <T> T set(DataComponentType<? super T> type, @Nullable T value) {
        if (value == null) {
            return (T) components.remove(type);
        }
        return (T) components.put(type, value);
    }

    @Nullable
    public <T> T set(Supplier<? extends DataComponentType<? super T>> type, @Nullable T value) {
        return set(type.get(), value);
    }

    @SuppressWarnings("unchecked")
    @Nullable
    public <T> T remove(DataComponentType<? extends T> type) {
        return (T) components.remove(type);
    }

    @Nullable
    public <T> T remove(Supplier<? extends DataComponentType<? extends T>> type) {
        return remove(type.get());
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public DataComponentMap getComponents() {
        DataComponentMap.Builder builder = DataComponentMap.builder();
        for (Map.Entry<DataComponentType<?>, Object> e : components.entrySet()) {
            builder.set((DataComponentType) e.getKey(), e.getValue());
        }
        return builder.build();
    }

    // --- names, enchantments, food, fuel ---

    public Component getHoverName() {
        Component custom = get(DataComponents.CUSTOM_NAME);
        // Minecraft checks the item name component before the item's own name; this stub skips it.
        return custom != null ? custom : getItem().getName(this);
    }

    public Component getDisplayName() {
        // Minecraft also colors this name by rarity and adds a hover event showing the stack; this
        // stub returns the plain bracketed name.
        return Component.literal("[").append(getHoverName()).append("]");
    }

    public List<Component> getTooltipLines(Item.TooltipContext context, @Nullable Player player, TooltipFlag flag) {
        List<Component> lines = new ArrayList<>();
        // Unlike Minecraft, this stub adds no enchantment, attribute, durability or advanced
        // lines, only the name, the item's hover text and the event's additions.
        lines.add(getHoverName());
        getItem().appendHoverText(this, context, lines, flag);
        net.neoforged.neoforge.common.NeoForge.EVENT_BUS.post(new net.neoforged.neoforge.event.entity.player.ItemTooltipEvent(this, player, lines, flag, context));
        return lines;
    }

    public ItemEnchantments getEnchantments() {
        return getOrDefault(DataComponents.ENCHANTMENTS, ItemEnchantments.EMPTY);
    }

    public boolean isEnchanted() {
        return !getEnchantments().isEmpty();
    }

    public void enchant(Holder<Enchantment> enchantment, int level) {
        net.minecraft.world.item.enchantment.EnchantmentHelper.updateEnchantments(this, mutable -> mutable.upgrade(enchantment, level));
    }

    @Nullable
    FoodProperties getFoodPropertiesInternal() {
        return isEmpty() ? null : get(DataComponents.FOOD);
    }

    /** NeoForge's extension. */
    @Nullable
    public FoodProperties getFoodProperties(@Nullable LivingEntity entity) {
        return isEmpty() ? null : getItem().getFoodProperties(this, entity);
    }

    /** NeoForge's extension: the burn time in ticks for the given recipe type (the game's table when the item does not say). */
    public int getBurnTime(@Nullable RecipeType<?> recipeType) {
        if (isEmpty()) {
            return 0;
        }
        int own = getItem().getBurnTime(this, recipeType);
        return own >= 0 ? own : FuelTable.burnTime(getItem());
    }

    public boolean hasCraftingRemainingItem() {
        return !isEmpty() && getItem().hasCraftingRemainingItem(this);
    }

    public ItemStack getCraftingRemainingItem() {
        return isEmpty() ? EMPTY : getItem().getCraftingRemainingItem(this);
    }

    public int getUseDuration(LivingEntity entity) {
        return getItem().getUseDuration(this, entity);
    }

    public UseAnim getUseAnimation() {
        return getItem().getUseAnimation(this);
    }

    public <T, C> T getCapability(ItemCapability<T, C> capability, C context) {
        return capability.getCapability(this, context);
    }

    public <T> T getCapability(ItemCapability<T, Void> capability) {
        return capability.getCapability(this, null);
    }

    // --- use hooks (the game calls these) ---

    public InteractionResult onItemUseFirst(UseOnContext context) {
        return getItem().onItemUseFirst(this, context);
    }

    public InteractionResult useOn(UseOnContext context) {
        return getItem().useOn(context);
    }

    public InteractionResultHolder<ItemStack> use(Level level, Player player, InteractionHand hand) {
        return getItem().use(level, player, hand);
    }

    public InteractionResult interactLivingEntity(Player player, LivingEntity target, InteractionHand hand) {
        return getItem().interactLivingEntity(this, player, target, hand);
    }

    public ItemStack finishUsingItem(Level level, LivingEntity entity) {
        return getItem().finishUsingItem(this, level, entity);
    }

    public void inventoryTick(Level level, Entity entity, int slot, boolean selected) {
        getItem().inventoryTick(this, level, entity, slot, selected);
    }

    // --- comparison ---

    public static boolean isSameItem(ItemStack a, ItemStack b) {
        return a.getItem() == b.getItem();
    }

    public static boolean isSameItemSameComponents(ItemStack a, ItemStack b) {
        if (a.isEmpty() || b.isEmpty()) {
            return a.isEmpty() && b.isEmpty();
        }
        return a.getItem() == b.getItem() && a.damage == b.damage && a.components.equals(b.components);
    }

    public static boolean matches(ItemStack a, ItemStack b) {
        if (a == b) {
            return true;
        }
        return a.getCount() == b.getCount() && isSameItemSameComponents(a, b);
    }

    public static boolean listMatches(List<ItemStack> a, List<ItemStack> b) {
        if (a.size() != b.size()) {
            return false;
        }
        for (int i = 0; i < a.size(); i++) {
            if (!matches(a.get(i), b.get(i))) {
                return false;
            }
        }
        return true;
    }

    public static int hashItemAndComponents(@Nullable ItemStack stack) {
        if (stack == null || stack.isEmpty()) {
            return 0;
        }
        return 31 * stack.getItem().hashCode() + Objects.hash(stack.damage, stack.components);
    }

    public static int hashStackList(List<ItemStack> list) {
        int hash = 0;
        for (ItemStack stack : list) {
            hash = 31 * hash + hashItemAndComponents(stack);
        }
        return hash;
    }

    // --- saving ---

    public Tag save(HolderLookup.Provider registries) {
        if (isEmpty()) {
            throw new IllegalStateException("Cannot encode empty ItemStack");
        }
        return save(registries, new CompoundTag());
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public Tag save(HolderLookup.Provider registries, Tag outputTag) {
        CompoundTag tag = outputTag instanceof CompoundTag c ? c : new CompoundTag();
        if (isEmpty()) {
            return tag;
        }
        tag.putString("id", BuiltInRegistries.ITEM.getKey(getItem()).toString());
        tag.putInt("count", count);
        if (damage > 0) {
            // Minecraft stores damage as the minecraft:damage entry under components; this stub
            // writes a top-level damage key.
            tag.putInt("damage", damage);
        }
        CompoundTag componentsTag = new CompoundTag();
        Map<DataComponentType<?>, Object> prototype = getItem().prototype;
        for (Map.Entry<DataComponentType<?>, Object> e : components.entrySet()) {
            if (Objects.equals(prototype.get(e.getKey()), e.getValue())) {
                continue;
            }
            Codec codec = e.getKey().codec();
            ResourceLocation key = BuiltInRegistries.DATA_COMPONENT_TYPE.getKey(e.getKey());
            if (codec == null || key == null) {
                continue;
            }
            Optional<Tag> encoded = codec.encodeStart(NbtOps.INSTANCE, e.getValue()).result();
            encoded.ifPresent(value -> componentsTag.put(key.toString(), value));
        }
        for (DataComponentType<?> removed : prototype.keySet()) {
            ResourceLocation key = BuiltInRegistries.DATA_COMPONENT_TYPE.getKey(removed);
            if (!components.containsKey(removed) && key != null) {
                componentsTag.put("!" + key, new CompoundTag());
            }
        }
        if (!componentsTag.isEmpty()) {
            tag.put("components", componentsTag);
        }
        return tag;
    }

    public static Optional<ItemStack> parse(HolderLookup.Provider registries, Tag tag) {
        if (!(tag instanceof CompoundTag compound) || !compound.contains("id")) {
            return Optional.empty();
        }
        ResourceLocation id = ResourceLocation.tryParse(compound.getString("id"));
        if (id == null || !BuiltInRegistries.ITEM.containsKey(id)) {
            return Optional.empty();
        }
        Item item = BuiltInRegistries.ITEM.get(id);
        int count = compound.contains("count") ? compound.getInt("count") : 1;
        ItemStack stack = new ItemStack(item, count);
        stack.damage = compound.getInt("damage");
        if (compound.contains("components")) {
            CompoundTag componentsTag = compound.getCompound("components");
            for (String key : componentsTag.getAllKeys()) {
                if (key.startsWith("!")) {
                    ResourceLocation removedId = ResourceLocation.tryParse(key.substring(1));
                    DataComponentType<?> removed = removedId == null ? null : BuiltInRegistries.DATA_COMPONENT_TYPE.get(removedId);
                    if (removed != null) {
                        stack.components.remove(removed);
                    }
                    continue;
                }
                ResourceLocation typeId = ResourceLocation.tryParse(key);
                DataComponentType<?> type = typeId == null ? null : BuiltInRegistries.DATA_COMPONENT_TYPE.get(typeId);
                if (type == null || type.codec() == null) {
                    continue;
                }
                type.codec().parse(NbtOps.INSTANCE, componentsTag.get(key)).result().ifPresent(value -> stack.components.put(type, value));
            }
        }
        return Optional.of(stack);
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private static Object encodePlain(ItemStack stack) {
        Map<String, Object> map = new LinkedHashMap<>();
        map.put("id", BuiltInRegistries.ITEM.getKey(stack.getItem()).toString());
        map.put("count", stack.getCount());
        if (stack.isEmpty()) {
            return map;
        }
        if (stack.damage > 0) {
            map.put("damage", stack.damage);
        }
        Map<String, Object> componentsMap = new LinkedHashMap<>();
        Map<DataComponentType<?>, Object> prototype = stack.getItem().prototype;
        for (Map.Entry<DataComponentType<?>, Object> e : stack.components.entrySet()) {
            ResourceLocation key = BuiltInRegistries.DATA_COMPONENT_TYPE.getKey(e.getKey());
            Codec codec = e.getKey().codec();
            if (codec == null || key == null || Objects.equals(prototype.get(e.getKey()), e.getValue())) {
                continue;
            }
            componentsMap.put(key.toString(), codec.encode(e.getValue()));
        }
        for (DataComponentType<?> removed : prototype.keySet()) {
            ResourceLocation key = BuiltInRegistries.DATA_COMPONENT_TYPE.getKey(removed);
            if (!stack.components.containsKey(removed) && key != null) {
                componentsMap.put("!" + key, new LinkedHashMap<String, Object>());
            }
        }
        if (!componentsMap.isEmpty()) {
            map.put("components", componentsMap);
        }
        return map;
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private static ItemStack decodePlain(Object data) {
        Map<?, ?> map = (Map<?, ?>) data;
        if (!map.containsKey("id")) {
            throw new IllegalStateException("No key id");
        }
        Item item = BuiltInRegistries.ITEM.get(ResourceLocation.parse((String) map.get("id")));
        Object count = map.get("count");
        ItemStack stack = new ItemStack(item, count == null ? 1 : ((Number) count).intValue());
        if (map.get("damage") instanceof Number damage) {
            stack.damage = damage.intValue();
        }
        if (map.get("components") instanceof Map<?, ?> componentsMap) {
            for (Map.Entry<?, ?> e : componentsMap.entrySet()) {
                String key = (String) e.getKey();
                boolean removal = key.startsWith("!");
                ResourceLocation typeId = ResourceLocation.tryParse(removal ? key.substring(1) : key);
                DataComponentType<?> type = typeId == null ? null : BuiltInRegistries.DATA_COMPONENT_TYPE.get(typeId);
                if (type == null) {
                    continue;
                }
                if (removal) {
                    stack.components.remove(type);
                } else if (type.codec() != null) {
                    stack.components.put(type, ((Codec) type.codec()).decode(e.getValue()));
                }
            }
        }
        return stack;
    }

    public static ItemStack parseOptional(HolderLookup.Provider registries, CompoundTag tag) {
        return tag.isEmpty() ? EMPTY : parse(registries, tag).orElse(EMPTY);
    }

    // --- network ---

    @SuppressWarnings({"unchecked", "rawtypes"})
    private static void writeStack(RegistryFriendlyByteBuf buf, ItemStack stack) {
        if (stack.isEmpty()) {
            buf.writeVarInt(0);
            return;
        }
        // Unlike Minecraft, which sends the item and component types as registry ids and damage
        // inside the component patch, this stub writes names as strings and damage as its own
        // value.
        buf.writeVarInt(stack.getCount());
        buf.writeUtf(BuiltInRegistries.ITEM.getKey(stack.getItem()).toString());
        buf.writeVarInt(stack.damage);
        Map<DataComponentType<?>, Object> prototype = stack.getItem().prototype;
        List<Map.Entry<DataComponentType<?>, Object>> synced = new ArrayList<>();
        for (Map.Entry<DataComponentType<?>, Object> e : stack.components.entrySet()) {
            if (!Objects.equals(prototype.get(e.getKey()), e.getValue()) && e.getKey().streamCodec() != null
                    && BuiltInRegistries.DATA_COMPONENT_TYPE.getKey(e.getKey()) != null) {
                synced.add(e);
            }
        }
        List<DataComponentType<?>> removed = new ArrayList<>();
        for (DataComponentType<?> type : prototype.keySet()) {
            if (!stack.components.containsKey(type) && BuiltInRegistries.DATA_COMPONENT_TYPE.getKey(type) != null) {
                removed.add(type);
            }
        }
        buf.writeVarInt(removed.size());
        for (DataComponentType<?> type : removed) {
            buf.writeUtf(BuiltInRegistries.DATA_COMPONENT_TYPE.getKey(type).toString());
        }
        buf.writeVarInt(synced.size());
        for (Map.Entry<DataComponentType<?>, Object> e : synced) {
            buf.writeUtf(BuiltInRegistries.DATA_COMPONENT_TYPE.getKey(e.getKey()).toString());
            ((StreamCodec) e.getKey().streamCodec()).encode(buf, e.getValue());
        }
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private static ItemStack readStack(RegistryFriendlyByteBuf buf) {
        int count = buf.readVarInt();
        if (count <= 0) {
            return EMPTY;
        }
        Item item = BuiltInRegistries.ITEM.get(ResourceLocation.parse(buf.readUtf()));
        ItemStack stack = new ItemStack(item, count);
        stack.damage = buf.readVarInt();
        int removedCount = buf.readVarInt();
        for (int i = 0; i < removedCount; i++) {
            stack.components.remove(BuiltInRegistries.DATA_COMPONENT_TYPE.get(ResourceLocation.parse(buf.readUtf())));
        }
        int n = buf.readVarInt();
        for (int i = 0; i < n; i++) {
            DataComponentType<?> type = BuiltInRegistries.DATA_COMPONENT_TYPE.get(ResourceLocation.parse(buf.readUtf()));
            Object value = ((StreamCodec) type.streamCodec()).decode(buf);
            stack.components.put(type, value);
        }
        return stack;
    }

    private static StreamCodec<RegistryFriendlyByteBuf, List<ItemStack>> listOf(StreamCodec<RegistryFriendlyByteBuf, ItemStack> element) {
        return new StreamCodec<>() {
            @Override
            public List<ItemStack> decode(RegistryFriendlyByteBuf buf) {
                int n = buf.readVarInt();
                List<ItemStack> list = new ArrayList<>(n);
                for (int i = 0; i < n; i++) {
                    list.add(element.decode(buf));
                }
                return list;
            }

            @Override
            public void encode(RegistryFriendlyByteBuf buf, List<ItemStack> list) {
                buf.writeVarInt(list.size());
                for (ItemStack stack : list) {
                    element.encode(buf, stack);
                }
            }
        };
    }

    @Override
    public String toString() {
        return getCount() + " " + getItem();
    }
}
